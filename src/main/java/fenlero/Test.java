/*
 * Declares fetching test counts as a ResultAnalysis and writing them out.
 */
package fenlero;

import java.io.File;
import java.io.IOException;

public interface Test {
	
	public ResultAnalysis getTestResults() throws IOException;
	
	public File printResults() throws IOException;

}
