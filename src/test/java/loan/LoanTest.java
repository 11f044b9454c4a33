/*
 * Checks that two payment routines give the same monthly payment, and that running the program
 * leaves result.txt containing both an approved and a declined run.
 */
package loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class LoanTest {
	@Test
	public void paymentBothWays() {
		// The 0.005 delta accepts any value that rounds to 3226.72.
		assertEquals(3226.72, PMT.calc(0.1, 36, 100000), 0.005);
		assertEquals(3226.72, PMT.pmtJava(0.1, 36, 100000), 0.005);
	}

	@Test
	public void decisionWritesRunLog() throws Exception {
		Main.main(null);
		String log = Files.readString(Path.of("result.txt"));
		assertTrue(log.contains("Peter Smith\nRun: run1\nLoan Origination Result: Approved\n"));
		assertTrue(log.contains("Result: Declined: credit score too low\n"));
	}
}
