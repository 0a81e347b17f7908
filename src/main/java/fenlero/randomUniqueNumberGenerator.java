/*
 * Draws random integers in [0, range) into a set until it holds size distinct values; size must
 * not exceed range or the loop cannot finish.
 */
package fenlero;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class randomUniqueNumberGenerator {

	public randomUniqueNumberGenerator(){

	}


	public Set<Integer> getRandomNumbers(int size, int range)
	{
		Random random = new Random();
		Set<Integer> set = new HashSet<Integer>(size);
		while(set.size() < size)
		{
			int p=random.nextInt(range);
			set.add(p);
		}
		assert set.size() == size;

		return set;
	}
}
