/*
 * Builds Huffman codes for a text and turns the text into a string of '0' and '1' characters,
 * decodes such a string back, and packs the table of character counts into an int array of bits
 * and unpacks it again. Encoding runs createFrequencyVector, then countSort, then
 * createCodeVector, then createEncodedString. Decoding rebuilds the code table with
 * createCodeVector from a count table, so both sides must pass the same table in the same order to
 * get the same codes. The tables are Vectors of the private item classes, scanned linearly by the
 * search helpers, and no method keeps state between calls.
 */
import java.util.Vector;

public class Huffman
{
	private Huffman()
	{
		// Класс не имеет полей и не создает объектов
		// Методы класса также статические
	}
	
	/**
	 * One distinct character of the text and how many times it occurs; frequency starts at 1 in
	 * createFrequencyVector and is read back from bits in binaryArrayToFrequencyVector.
	 */
	private static class FrequencyVectorItem
	{
		public FrequencyVectorItem()
		{
			// пустой конструктор
		}
		
		public char item;
		public int frequency;
	}
	
	/**
	 * A character and its code as a string of '0' and '1' characters; code starts empty and
	 * createCodeVector prepends one digit for each merge that involves the character.
	 */
	private static class CodeVectorItem
	{
		public CodeVectorItem()
		{
			// пустой конструктор
		}
		
		public char item;
		public String code = new String();
	}
	
	/**
	 * A subtree during code building, kept only as the string of all characters under it and the
	 * sum of their counts; no child links are needed, because codes are written into the code
	 * vector as each merge happens.
	 */
	private static class TreeVectorItem
	{
		public TreeVectorItem()
		{
			// пустой конструктор
		}
		
		public String items = new String();
		public int frequency;
	}
	
	/**
	 * Сортировка отсчетом, сортируется элементы по полю frequency
	 * сортировка происходит по возрастанию
	 * @param vector частотный массив
	 * @return отсортированный частотный массив
	 */
	private static Vector countSort(Vector vector)
	{
		// An empty vector gives a maximum of 0 and comes back empty.
		int vectorSize = vector.size(), max, i;
		// The largest count sizes the count array, so memory grows with the largest frequency
		// rather than with the number of items.
		max = maxFrequencyVectorItem(vector).frequency;
		int[] count = new int[max + 1];
		Vector sortedVector = new Vector();
		// setSize fills the result with null slots so the loop below can place items at any
		// position with setElementAt.
		sortedVector.setSize(vectorSize);
		for(i = 0; i < max + 1; i++)
		{
			count[i] = 0;
		}
		for(i = 0; i < vectorSize; i++)
		{
			count[((FrequencyVectorItem)vector.elementAt(i)).frequency]++;
		}
		// After these running sums, count[f] is the number of items with frequency at most f,
		// which is one past the last slot that items of frequency f may take.
		for(i = 1; i < max + 1; i++)
		{
			count[i] += count[i - 1];
		}
		// Walking from the end keeps items of equal frequency in their input order, so the sort is
		// stable. Example: a:2, b:1, c:2 gives counts 0,1,2 and sums 0,1,3; c goes to slot 2, b to
		// slot 0, a to slot 1, giving b, a, c.
		for(i = vectorSize - 1; i >= 0; i--)
		{
			sortedVector.setElementAt(vector.elementAt(i),
				(count[((FrequencyVectorItem)vector.elementAt(i)).frequency] - 1));
			count[((FrequencyVectorItem)vector.elementAt(i)).frequency]--;
		}
		return sortedVector;
	}
	
	/**
	 * Ищет в частотном массиве элемент, item
	 * @param vector частотный массив
	 * @param item  элемент
	 * @return номер найденного элемента в частотном массиве или -1
	 */
	private static int searchInFrequencyVector(Vector vector, char item)
	{
		int i = 0, vectorSize = vector.size();
		// Linear scan that stops at the first match; i equals the size when no item matches.
		while(i < vectorSize && ((FrequencyVectorItem)vector.elementAt(i)).item != item)
		{
			i++;
		}
		if(i != vectorSize)
		{
			return i;
		}
		else
		{
			return -1;
		}
	}
	
	/**
	 * Ищет в массиве кодов, элемент, item
	 * @param vector - массив кодов при сжатии текста
	 * @param item - символ
	 * @return номер найденного элемента или -1
	 */
	private static int searchInCodeVector(Vector vector, char item)
	{
		int i = 0, vectorSize = vector.size();
		while(i < vectorSize && ((CodeVectorItem)vector.elementAt(i)).item != item)
		{
			i++;
		}
		if(i != vectorSize)
		{
			return i;
		}
		else
		{
			return -1;
		}
	}
	
	/**
	 *  Ищет в массиве кодов, элемент, code
	 * @param vector - массив кодов при сжатии текста
	 * @param code - двоичный код символа
	 * @return номер найденного элемента или -1
	 */
	private static int searchInCodeVector(Vector vector, String code)
	{
		int i = 0, vectorSize = vector.size();
		// Codes are matched by content with equals; for a table of distinct characters the built
		// codes are all distinct, so at most one item can match.
		while(i < vectorSize && !((CodeVectorItem)vector.elementAt(i)).code.equals(code))
		{
			i++;
		}
		if(i != vectorSize)
		{
			return i;
		}
		else
		{
			return -1;
		}
	}
	
	/**
	 *  Возвращает элемент частотного массива с наибольшей частотой
	 * @param vector частотный массив
	 * @return элемент с наибольшей частотой
	 */
	private static FrequencyVectorItem maxFrequencyVectorItem(Vector vector)
	{
		int i, maxFrequency, vectorSize = vector.size();
		// An empty vector gives an item of frequency 0.
		if(vectorSize == 0) return new FrequencyVectorItem();
		// Starts from the first item and replaces it only on a strictly larger count, so among
		// equal maxima the earliest one is returned.
		FrequencyVectorItem maxFrequencyVectorItem = (FrequencyVectorItem)vector.elementAt(0);
		maxFrequency = maxFrequencyVectorItem.frequency;
		for(i = 1; i < vectorSize; i++)
		{
			if(((FrequencyVectorItem)vector.elementAt(i)).frequency > maxFrequency)
			{
				maxFrequencyVectorItem = (FrequencyVectorItem)vector.elementAt(i);
				maxFrequency = maxFrequencyVectorItem.frequency;
			}
		}
		return maxFrequencyVectorItem;
	}
	
	/**
	 * Возвращает элемент дерева с наименьшей частотой
	 * @param vector вектор элементов дерева
	 * @return элемент с наименьшей частотой
	 */
	private static TreeVectorItem minTreeVectorItem(Vector vector)
	{
		int i, minFrequency, vectorSize = vector.size();
		// The vector must not be empty, since elementAt(0) throws otherwise; createCodeVector
		// calls this only while at least one node remains. The strict comparison returns the
		// earliest of equal minima, and because merged nodes are inserted at the front, they win
		// ties over leaves, which decides the resulting codes.
		TreeVectorItem minTreeVectorItem = (TreeVectorItem)vector.elementAt(0);
		minFrequency = minTreeVectorItem.frequency;
		for(i = 1; i < vectorSize; i++)
		{
			if(((TreeVectorItem)vector.elementAt(i)).frequency < minFrequency)
			{
				minTreeVectorItem = (TreeVectorItem)vector.elementAt(i);
				minFrequency = minTreeVectorItem.frequency;
			}
		}
		return minTreeVectorItem;
	}
	
	/**
	 * Counts each character of the text; a character seen for the first time is appended, so items
	 * come out in order of first appearance. Each character costs a linear search, and an empty
	 * text gives an empty vector.
	 */
	private static Vector createFrequencyVector(String string)
	{
		int i, stringLength = string.length();
		Vector vector = new Vector();
		for(i = 0; i < stringLength; i++)
		{
			int index = searchInFrequencyVector(vector, string.charAt(i));
			if(index != -1)
			{
				((FrequencyVectorItem)vector.elementAt(index)).frequency++;
			}
			else
			{
				FrequencyVectorItem frequencyVectorItem = new FrequencyVectorItem();
				frequencyVectorItem.item = string.charAt(i);
				frequencyVectorItem.frequency = 1;
				vector.addElement(frequencyVectorItem);
			}
		}
		return vector;
	}
	
	/**
	 * Builds one code per item of frequencyVector, keeping that order in the result. Ties in
	 * minTreeVectorItem are settled by position, so the same counts in a different order can yield
	 * different codes; encoder and decoder must pass the same ordered vector.
	 */
	private static Vector createCodeVector(Vector frequencyVector)
	{
		int i, frequencyVectorSize = frequencyVector.size();
		Vector codeVector = new Vector();
		for(i = 0; i < frequencyVectorSize; i++)
		{
			CodeVectorItem codeVectorItem = new CodeVectorItem();
			codeVectorItem.item = ((FrequencyVectorItem)frequencyVector.elementAt(i)).item;
			codeVector.addElement(codeVectorItem);
		}
		Vector treeVector = new Vector();
		for(i = 0; i < frequencyVectorSize; i++)
		{
			TreeVectorItem treeVectorItem = new TreeVectorItem();
			// Each leaf starts as a one-character string holding that item's count.
			treeVectorItem.items = String.valueOf(((FrequencyVectorItem)frequencyVector.elementAt(i)).item);
			treeVectorItem.frequency = ((FrequencyVectorItem)frequencyVector.elementAt(i)).frequency;
			treeVector.addElement(treeVectorItem);
		}
		if(treeVector.size() == 1) // Может случится в том случае, если вся сжимаемая
		{                          // последовательность состоит из одного символа
			((CodeVectorItem)codeVector.elementAt(0)).code = "0";
		}
		// Each pass removes two nodes and adds one, so the loop runs size - 1 times, and not at all
		// for an empty text. Example: a:1, b:1, c:2 first merges a and b into "ab":2 (a=0, b=1).
		// Then "ab" and c merge, giving a=00, b=01, c=1.
		while(treeVector.size() > 1)
		{
			TreeVectorItem minTreeVectorItem1 = minTreeVectorItem(treeVector);
			// removeElement matches through equals, which these nodes inherit from Object, so
			// exactly this node is removed.
			treeVector.removeElement(minTreeVectorItem1);
			TreeVectorItem minTreeVectorItem2 = minTreeVectorItem(treeVector);
			treeVector.removeElement(minTreeVectorItem2);
			
			TreeVectorItem treeVectorItem = new TreeVectorItem();
			treeVectorItem.items = minTreeVectorItem1.items + minTreeVectorItem2.items;
			treeVectorItem.frequency = minTreeVectorItem1.frequency + minTreeVectorItem2.frequency;
			// Putting the merged node at the front rather than the end makes it the earliest
			// candidate in later minimum searches.
			treeVector.insertElementAt(treeVectorItem, 0);
			// Every character under the first node gets a leading 0; since digits are prepended,
			// later merges add the bits nearer the root, and each code is complete when one node
			// remains.
			for(i = 0; i < minTreeVectorItem1.items.length(); i++)
			{
				((CodeVectorItem)codeVector.elementAt(searchInCodeVector
				(codeVector, minTreeVectorItem1.items.charAt(i)))).code =
				"0" + ((CodeVectorItem)codeVector.elementAt(searchInCodeVector
				(codeVector, minTreeVectorItem1.items.charAt(i)))).code;
			}
			// Characters under the second node get a leading 1, so the two branches of each merge
			// differ in that bit.
			for(i = 0; i < minTreeVectorItem2.items.length(); i++)
			{
				((CodeVectorItem)codeVector.elementAt(searchInCodeVector
				(codeVector, minTreeVectorItem2.items.charAt(i)))).code =
				"1" + ((CodeVectorItem)codeVector.elementAt(searchInCodeVector
				(codeVector, minTreeVectorItem2.items.charAt(i)))).code;
			}
		}
		return codeVector;
	}
	
	/**
	 * Every character of the text has an entry when the code vector was built from the same text;
	 * a missing one would make the search return -1 and elementAt throw. The result grows by
	 * concatenation, one code per character.
	 */
	private static String createEncodedString(String string, Vector codeVector)
	{
		int i, stringLength = string.length(); 
		String encodedString = new String();
		for(i = 0; i < stringLength; i++)
		{
			encodedString = encodedString + ((CodeVectorItem)codeVector.elementAt
			(searchInCodeVector(codeVector, string.charAt(i)))).code;
		}
		return encodedString;
	}
	
	/**
	 * Returns the codes as '0' and '1' characters, one code per input character;
	 * getFrequencyVector on the same text returns the table needed to decode it. An empty text
	 * gives an empty result.
	 */
	public static String getEncodedBinaryString(String string)
	{
		Vector frequencyVector = countSort(createFrequencyVector(string));
		Vector codeVector = createCodeVector(frequencyVector);
		return createEncodedString(string, codeVector);
	}
	
	
	/**
	 * Reads the bits left to right and emits a character as soon as the bits since the last match
	 * equal a code, which is unambiguous because Huffman codes are prefix-free. Example with a=00,
	 * b=01, c=1: "0011" matches nothing at "0", then a at "00", then c twice, giving "acc". Bits
	 * left at the end that form no code are dropped.
	 */
	public static String getDecodedString(String string, Vector frequencyVector)
	{
		int i, beginIndex = 0, stringLength = string.length();
		String decodedString = new String();
		Vector codeVector = createCodeVector(frequencyVector);
		// i is the exclusive end of the window, so it goes up to stringLength to let the last
		// window include the last bit.
		for(i = 1; i < stringLength + 1; i++)
		{
			int index;
			if((index = searchInCodeVector(codeVector, string.substring
			     (beginIndex, i))) != -1)
			{
				decodedString = decodedString + ((CodeVectorItem)codeVector.elementAt(index)).item;
				beginIndex = i;
			}
		}
		return decodedString;
	}
	
	
	/**
	 * Runs the same count and sort as getEncodedBinaryString, so its result rebuilds the same
	 * codes in getDecodedString.
	 */
	public static Vector getFrequencyVector(String string)
	{
		return countSort(createFrequencyVector(string));
	}
	
	/**
	 * Преобразует частотный массив в массив нулей и единиц
	 * 12 первых элементов - это длина вектора frequencyVector (8 бит)
	 *     и длина (в битах) частоты (4 бита)
	 * далее для каждого элемента частотного массива:
	 *     8 бит - это номер графического символа из CharSets.allPrintable
	 *     и frequencyBitLength бит - это частота этого символа
	 * @param frequencyVector частотный массив
	 * @return массив нулей и единиц
	 */
	public static int[] frequencyVectorToBinaryArray(Vector frequencyVector)
	{
		// frequencyBitLength becomes the number of binary digits of the largest count. Example: 5
		// halves to 2, 1, 0 in three steps, so 3 bits; an empty vector gives 0.
		int i, maxFrequency = maxFrequencyVectorItem(frequencyVector).frequency;
		int frequencyBitLength = 0;
		while(maxFrequency != 0)
		{
			maxFrequency /= 2;
			frequencyBitLength++;
		}
		int frequencyVectorSize = frequencyVector.size();
		
		// Twelve header bits, then 8 index bits and frequencyBitLength count bits per item.
		// Example: 3 items with largest count 2 take 12 + 10 * 3 = 42 entries.
		int[] binaryArray = new int[12 + (8 + frequencyBitLength)*frequencyVectorSize];
		
		// The item count is written most significant bit first; only its low eight bits are kept,
		// so counts up to 255 come back intact.
		binaryArray[0] = (frequencyVectorSize & 128) >> 7;
		binaryArray[1] = (frequencyVectorSize & 64) >> 6;
		binaryArray[2] = (frequencyVectorSize & 32) >> 5;
		binaryArray[3] = (frequencyVectorSize & 16) >> 4;
		binaryArray[4] = (frequencyVectorSize & 8) >> 3;
		binaryArray[5] = (frequencyVectorSize & 4) >> 2;
		binaryArray[6] = (frequencyVectorSize & 2) >> 1;
		binaryArray[7] = frequencyVectorSize & 1;
		// Four bits hold the length. The 512 characters of the main text box need at most 10.
		binaryArray[8] = (frequencyBitLength & 8) >> 3;
		binaryArray[9] = (frequencyBitLength & 4) >> 2;
		binaryArray[10] = (frequencyBitLength & 2) >> 1;
		binaryArray[11] = frequencyBitLength & 1;
		
		for(i = 0; i < frequencyVectorSize; i++)
		{
			// Item i starts at 12 + i * (8 + frequencyBitLength): eight bits of its position in
			// CharSets.allPrintable as found by CharSets.indexOf, then its count from offset 20 +
			// i * (8 + frequencyBitLength).
			int index = CharSets.indexOf((((FrequencyVectorItem)frequencyVector.elementAt(i)).item),
			CharSets.allPrintable);
			binaryArray[12 + i*(8 + frequencyBitLength)] = (index & 128) >> 7;
			binaryArray[13 + i*(8 + frequencyBitLength)] = (index & 64) >> 6;
			binaryArray[14 + i*(8 + frequencyBitLength)] = (index & 32) >> 5;
			binaryArray[15 + i*(8 + frequencyBitLength)] = (index & 16) >> 4;
			binaryArray[16 + i*(8 + frequencyBitLength)] = (index & 8) >> 3;
			binaryArray[17 + i*(8 + frequencyBitLength)] = (index & 4) >> 2;
			binaryArray[18 + i*(8 + frequencyBitLength)] = (index & 2) >> 1;
			binaryArray[19 + i*(8 + frequencyBitLength)] = index & 1;
			
			int frequency = ((FrequencyVectorItem)frequencyVector.elementAt(i)).frequency;
			// Each case writes the count's low frequencyBitLength bits, most significant first,
			// the same layout the default loop produces for longer lengths.
			switch(frequencyBitLength)
			{
				case 1:
					binaryArray[20 + i*(8 + frequencyBitLength)] = frequency & 1;
					break;
				case 2:
					binaryArray[20 + i*(8 + frequencyBitLength)] = (frequency & 2) >> 1;
					binaryArray[21 + i*(8 + frequencyBitLength)] = frequency & 1;
					break;
				case 3:
					binaryArray[20 + i*(8 + frequencyBitLength)] = (frequency & 4) >> 2;
					binaryArray[21 + i*(8 + frequencyBitLength)] = (frequency & 2) >> 1;
					binaryArray[22 + i*(8 + frequencyBitLength)] = frequency & 1;
					break;
				case 4:
					binaryArray[20 + i*(8 + frequencyBitLength)] = (frequency & 8) >> 3;
					binaryArray[21 + i*(8 + frequencyBitLength)] = (frequency & 4) >> 2;
					binaryArray[22 + i*(8 + frequencyBitLength)] = (frequency & 2) >> 1;
					binaryArray[23 + i*(8 + frequencyBitLength)] = frequency & 1;
					break;
				case 5:
					binaryArray[20 + i*(8 + frequencyBitLength)] = (frequency & 16) >> 4;
					binaryArray[21 + i*(8 + frequencyBitLength)] = (frequency & 8) >> 3;
					binaryArray[22 + i*(8 + frequencyBitLength)] = (frequency & 4) >> 2;
					binaryArray[23 + i*(8 + frequencyBitLength)] = (frequency & 2) >> 1;
					binaryArray[24 + i*(8 + frequencyBitLength)] = frequency & 1;
					break;
				case 6:
					binaryArray[20 + i*(8 + frequencyBitLength)] = (frequency & 32) >> 5;
					binaryArray[21 + i*(8 + frequencyBitLength)] = (frequency & 16) >> 4;
					binaryArray[22 + i*(8 + frequencyBitLength)] = (frequency & 8) >> 3;
					binaryArray[23 + i*(8 + frequencyBitLength)] = (frequency & 4) >> 2;
					binaryArray[24 + i*(8 + frequencyBitLength)] = (frequency & 2) >> 1;
					binaryArray[25 + i*(8 + frequencyBitLength)] = frequency & 1;
					break;
				case 7:
					binaryArray[20 + i*(8 + frequencyBitLength)] = (frequency & 64) >> 6;
					binaryArray[21 + i*(8 + frequencyBitLength)] = (frequency & 32) >> 5;
					binaryArray[22 + i*(8 + frequencyBitLength)] = (frequency & 16) >> 4;
					binaryArray[23 + i*(8 + frequencyBitLength)] = (frequency & 8) >> 3;
					binaryArray[24 + i*(8 + frequencyBitLength)] = (frequency & 4) >> 2;
					binaryArray[25 + i*(8 + frequencyBitLength)] = (frequency & 2) >> 1;
					binaryArray[26 + i*(8 + frequencyBitLength)] = frequency & 1;
					break;
				case 8:
					binaryArray[20 + i*(8 + frequencyBitLength)] = (frequency & 128) >> 7;
					binaryArray[21 + i*(8 + frequencyBitLength)] = (frequency & 64) >> 6;
					binaryArray[22 + i*(8 + frequencyBitLength)] = (frequency & 32) >> 5;
					binaryArray[23 + i*(8 + frequencyBitLength)] = (frequency & 16) >> 4;
					binaryArray[24 + i*(8 + frequencyBitLength)] = (frequency & 8) >> 3;
					binaryArray[25 + i*(8 + frequencyBitLength)] = (frequency & 4) >> 2;
					binaryArray[26 + i*(8 + frequencyBitLength)] = (frequency & 2) >> 1;
					binaryArray[27 + i*(8 + frequencyBitLength)] = frequency & 1;
					break;
				default:
					// 9 bits and more, for a character that occurs 256 times or more
					for(int j = 0; j < frequencyBitLength; j++)
						binaryArray[20 + j + i*(8 + frequencyBitLength)] = (frequency >> (frequencyBitLength - 1 - j)) & 1;
					break;
			}
		}
		return binaryArray;
	}
	
	/**
	 * 
	 * @param frequencyVectorBinaryArray эта функция обратна функции frequencyVectorToBinaryArray, 
	 * по массиву нулей и единиц, описанных выше, строит частотный массив
	 * @return частотный массив
	 */
	public static Vector binaryArrayToFrequencyVector(int[] frequencyVectorBinaryArray)
	{
		// Reads the header back in the layout written by frequencyVectorToBinaryArray: eight bits
		// of item count, then four bits of count width.
		int i, frequencyVectorSize = (frequencyVectorBinaryArray[0] << 7) +
		(frequencyVectorBinaryArray[1] << 6) + (frequencyVectorBinaryArray[2] << 5) + 
		(frequencyVectorBinaryArray[3] << 4) + (frequencyVectorBinaryArray[4] << 3) +
		(frequencyVectorBinaryArray[5] << 2) + (frequencyVectorBinaryArray[6] << 1) +
		frequencyVectorBinaryArray[7];
		
		int frequencyBitLength  = (frequencyVectorBinaryArray[8] << 3) +
		(frequencyVectorBinaryArray[9] << 2) + (frequencyVectorBinaryArray[10] << 1) +
		frequencyVectorBinaryArray[11];
		
		Vector frequencyVector = new Vector();
		// The vector is sized up front and filled by position, so items keep the order they were
		// written in, which getDecodedString needs to rebuild the same codes.
		frequencyVector.setSize(frequencyVectorSize);
		
		for(i = 0; i < frequencyVectorSize; i++)
		{
			FrequencyVectorItem frequencyVectorItem = new FrequencyVectorItem();
			
			// Each item's eight index bits start at 12 + i * (8 + frequencyBitLength), and the
			// character is then taken from CharSets.allPrintable at that index.
			int index = (frequencyVectorBinaryArray[12 + i*(8 + frequencyBitLength)] << 7) +
			(frequencyVectorBinaryArray[13 + i*(8 + frequencyBitLength)] << 6) +
			(frequencyVectorBinaryArray[14 + i*(8 + frequencyBitLength)] << 5) +
			(frequencyVectorBinaryArray[15 + i*(8 + frequencyBitLength)] << 4) +
			(frequencyVectorBinaryArray[16 + i*(8 + frequencyBitLength)] << 3) +
			(frequencyVectorBinaryArray[17 + i*(8 + frequencyBitLength)] << 2) +
			(frequencyVectorBinaryArray[18 + i*(8 + frequencyBitLength)] << 1) +
			frequencyVectorBinaryArray[19 + i*(8 + frequencyBitLength)];
			
			frequencyVectorItem.item = CharSets.allPrintable[index];
			
			// Lengths of 9 and more are read bit by bit in the default branch.
			switch(frequencyBitLength)
			{
				case 1:
					frequencyVectorItem.frequency =
					frequencyVectorBinaryArray[20 + i*(8 + frequencyBitLength)];
					break;
				case 2:
					frequencyVectorItem.frequency = (frequencyVectorBinaryArray[20 + i*(8 +
					frequencyBitLength)] << 1) + frequencyVectorBinaryArray[21 + i*(8 +
					frequencyBitLength)];
					break;
				case 3:
					frequencyVectorItem.frequency = (frequencyVectorBinaryArray[20 + i*(8 +
					frequencyBitLength)] << 2) + (frequencyVectorBinaryArray[21 + i*(8 +
					frequencyBitLength)] << 1) + frequencyVectorBinaryArray[22 + i*(8 +
					frequencyBitLength)];
					break;
				case 4:
					frequencyVectorItem.frequency = (frequencyVectorBinaryArray[20 + i*(8 +
					frequencyBitLength)] << 3) + (frequencyVectorBinaryArray[21 + i*(8 +
					frequencyBitLength)] << 2) + (frequencyVectorBinaryArray[22 + i*(8 +
					frequencyBitLength)] << 1) + frequencyVectorBinaryArray[23 + i*(8 +
					frequencyBitLength)];
					break;
				case 5:
					frequencyVectorItem.frequency = (frequencyVectorBinaryArray[20 + i*(8 +
					frequencyBitLength)] << 4) + (frequencyVectorBinaryArray[21 + i*(8 +
					frequencyBitLength)] << 3) + (frequencyVectorBinaryArray[22 + i*(8 + 
					frequencyBitLength)] << 2) +(frequencyVectorBinaryArray[23 + i*(8 +
					frequencyBitLength)] << 1) + frequencyVectorBinaryArray[24 + i*(8 +
					frequencyBitLength)];
					break;
				case 6:
					frequencyVectorItem.frequency = (frequencyVectorBinaryArray[20 + i*(8 +
					frequencyBitLength)] << 5) + (frequencyVectorBinaryArray[21 + i*(8 +
					frequencyBitLength)] << 4) + (frequencyVectorBinaryArray[22 + i*(8 +
					frequencyBitLength)] << 3) + (frequencyVectorBinaryArray[23 + i*(8 +
					frequencyBitLength)] << 2) + (frequencyVectorBinaryArray[24 + i*(8 +
					frequencyBitLength)] << 1) + frequencyVectorBinaryArray[25 + i*(8 + 
					frequencyBitLength)];
					break;
				case 7:
					frequencyVectorItem.frequency = (frequencyVectorBinaryArray[20 + i*(8 +
					frequencyBitLength)] << 6) +(frequencyVectorBinaryArray[21 + i*(8 +
					frequencyBitLength)] << 5) + (frequencyVectorBinaryArray[22 + i*(8 +
					frequencyBitLength)] << 4) + (frequencyVectorBinaryArray[23 + i*(8 +
					frequencyBitLength)] << 3) + (frequencyVectorBinaryArray[24 + i*(8 +
					frequencyBitLength)] << 2) + (frequencyVectorBinaryArray[25 + i*(8 +
					frequencyBitLength)] << 1) + frequencyVectorBinaryArray[26 + i*(8 +
					frequencyBitLength)];
					break;
				case 8:
					frequencyVectorItem.frequency = (frequencyVectorBinaryArray[20 + i*(8 +
					frequencyBitLength)] << 7) + (frequencyVectorBinaryArray[21 + i*(8 +
					frequencyBitLength)] << 6) + (frequencyVectorBinaryArray[22 + i*(8 +
					frequencyBitLength)] << 5) + (frequencyVectorBinaryArray[23 + i*(8 +
					frequencyBitLength)] << 4) + (frequencyVectorBinaryArray[24 + i*(8 +
					frequencyBitLength)] << 3) + (frequencyVectorBinaryArray[25 + i*(8 + 
					frequencyBitLength)] << 2) + (frequencyVectorBinaryArray[26 + i*(8 +
					frequencyBitLength)] << 1) + frequencyVectorBinaryArray[27 + i*(8 +
					frequencyBitLength)];
					break;
				default:
					// The count starts at 0 from the field default, and each step shifts it left
					// and adds the next bit, most significant first.
					for(int j = 0; j < frequencyBitLength; j++)
						frequencyVectorItem.frequency = (frequencyVectorItem.frequency << 1) +
						frequencyVectorBinaryArray[20 + j + i*(8 + frequencyBitLength)];
					break;
			}
			
			frequencyVector.setElementAt(frequencyVectorItem, i);
		}
		return frequencyVector;
	}
}
