package fenlero;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public class RandomSample {
	File data;

	public RandomSample(File data)
	{
		this.data = data;
	}
	/**
	 * Writes the rows chosen by random index to sample_train.csv and all the other rows to
	 * sample_test.csv, both with the header line first. Returns the training file
	 * then the test file.
	 */
	public ArrayList<File> getRandomSample(String path, File data, int sample_size, int total_size) throws FileNotFoundException, IOException
	{
		ArrayList<File> sample_files = new ArrayList<File>();

		//generate r(=sample_size) number of random unique numbers from 0 to (numbe of instance-1) 
		randomUniqueNumberGenerator rng = new randomUniqueNumberGenerator();
		Set<Integer> set = rng.getRandomNumbers(sample_size,total_size );

		ArrayList<Integer> random_numbers = new ArrayList<Integer>(); 
		Iterator<Integer> iter=set.iterator();
		while(iter.hasNext()){
			int p=iter.next();
			random_numbers.add(p);
		}
		// The read below is a single forward pass, so the indices must be ascending.
		Collections.sort(random_numbers);
		System.out.println("sample size is "+random_numbers.size());
		File sample_train_File = new File(path+"sample_train.csv");

		File sample_test_File = new File(path+"sample_test.csv");
		//generate sampled file
		BufferedReader br = new BufferedReader(new FileReader(data));
		PrintWriter pw1 = new PrintWriter(new FileWriter(sample_train_File));
		PrintWriter pw2 = new PrintWriter(new FileWriter(sample_test_File));

		String line;
		line = br.readLine();

		pw2.println(line);
		pw2.flush();
		//check if the row number is any of the generated random numbers



		pw1.println(line);
		pw1.flush();
		int i=0;
		
		for(int k=0;k<random_numbers.size();k++)
		{
			// i continues from the previous pass; rows skipped before the next chosen index go to
			// the test file.
			for(;i<random_numbers.get(k);i++)
			{

				line = br.readLine();

				pw2.println(line);
				pw2.flush();
			}
			// The row at the chosen index goes to the training file, and i moves past it.
			line = br.readLine();

			pw1.println(line);
			pw1.flush();
			i++;
		}
		// The rows after the last chosen index go to the test file.
		while((line = br.readLine()) != null)
		{
			pw2.println(line);
			pw2.flush();
		}

		br.close();
		pw1.close();
		pw2.close();

		
		sample_files.add(sample_train_File);
		sample_files.add(sample_test_File);

		return sample_files;

	}
}
