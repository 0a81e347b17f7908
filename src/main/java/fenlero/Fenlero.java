package fenlero;

/**
 * main does nothing; the pipeline runs through PurePredictive.fileprocess.
 */
public class Fenlero {

	public static void main(String[] args) {
	}

}
