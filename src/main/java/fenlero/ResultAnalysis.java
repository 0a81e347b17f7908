/*
 * Holds the counts and error rate of one test run and appends them as text to Result.txt in the
 * working directory. The fields are public, so they are set either by the five-argument
 * constructor or directly by callers.
 */
package fenlero;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class ResultAnalysis 
{
	public int noofTotalPredictions, noofCorrectPredictions, noofWrongPredictions,noofNonPredicted;
	public double errorRate;
	
	public  ResultAnalysis()
	{
		
	}
	public  ResultAnalysis(int nTP, int nCP, int nWP,int nNP, double eR)
	{
		noofTotalPredictions = nTP;
		noofCorrectPredictions = nCP;
		noofWrongPredictions = nWP;
		noofNonPredicted=nNP;
		errorRate = eR;
		
	}
	public File printResults() throws IOException
	{
		File result = new File("Result.txt");
		// Passing true makes FileWriter append, so each call adds a block after earlier ones; the
		// finally block closes the writer even if a write fails.
		BufferedWriter Dest = new BufferedWriter(new FileWriter(result, true));
		try
		{
			Dest.write("The total number of samples tested is "+noofTotalPredictions+"\n");
			Dest.write("Number of correct predictions is "+noofCorrectPredictions+"\n");
			Dest.write("Number of wrong predictions is "+noofWrongPredictions+"\n");
			Dest.write("The error rate is "+errorRate+"\n");
		}
		finally
		{
			Dest.close();
		}
		return result;
	}
}
