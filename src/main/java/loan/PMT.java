/*
 * Computes a monthly payment from annual rate, term in months and principal, via a library call
 * and via the annuity formula.
 */
package loan;

import org.apache.poi.ss.formula.functions.FinanceLib;

public class PMT {
	public static double calc(double rate, double term, double amount) {
		double r = rate / 12;
		double t = term / 12 * 12;
		return FinanceLib.pmt(r, t, -amount, 0, false);
	}

	public static double pmtJava(double rate, double term, double amount) {
		// Example, rate = 0.1; repayment = 36; principal = 100000.0
		double r = rate / 12;
		double t = term / 12 * 12;
		// For rate 0.1, term 36, amount 100000: r is about 0.008333, giving about 3226.72.
		return amount * r / (1 - Math.pow(1 + r, -t));
	}

	public static void main(String[] args) {
		System.out.println("pmtJava: " + pmtJava(0.1, 36, 100000.0));
		System.out.println("pmt = " + calc(0.1, 36, 100000.0));
	}
}
