/*
 * Loads a loan-origination decision model from a spreadsheet, reads applicant, product and bureau
 * arrays from it, then runs the decision once per applicant and writes the accumulated run log to
 * result.txt.
 */
package loan;

import com.openrules.ruleengine.Decision;

import org.openl.types.impl.DynamicObject;

public class Main {
	public static void main(String[] args) {
		String fileName = "file:repository/Process.xls";

		Decision decision = new Decision("EmulateLoanOriginationProcess",
				fileName);

		decision.put("report", "On");
		decision.saveRunLog(true);

		DynamicObject[] applicants = (DynamicObject[]) decision
				.execute("getApplicants");
		DynamicObject[] requestedProducts = (DynamicObject[]) decision
				.execute("getRequestedProducts");
		DynamicObject[] bureauRecords = (DynamicObject[]) decision
				.execute("getBureauData");
		// Records are paired by index, so the product and bureau arrays must hold at least as many
		// entries as applicants.
		for (int i = 0; i < applicants.length; i++) {
			decision.log("\n=== Run Decision for "
					+ applicants[i].getFieldValue("fullName"));
			decision.put("applicant", applicants[i]);
			decision.put("requestedProduct", requestedProducts[i]);
			decision.put("bureauData", bureauRecords[i]);
			decision.setRunName("run" + (i + 1));
			decision.execute();

			decision.log("Loan Origination Result: "
					+ requestedProducts[i].getFieldValue("loanOriginationResult"));
			decision.getEngine().run("ExplainInternalLogic");
		}

		decision.printSavedRunLog("result.txt");

	}


}
