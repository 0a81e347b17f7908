package fenlero;

import java.io.File;
import java.io.IOException;

/**
 * Starts the pipeline: Fenlero <file name> [<folder>] runs PurePredictive.fileprocess on the file
 * in the folder, or in the working directory when no folder is given.
 */
public class Fenlero {

	public static void main(String[] args) throws IOException {
		String folder = "";
		if (args.length > 1) {
			folder = args[1].endsWith(File.separator) ? args[1] : args[1] + File.separator;
		}
		new PurePredictive(args[0], folder).fileprocess();
	}

}
