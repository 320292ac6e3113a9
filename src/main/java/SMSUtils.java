/*
 * Reads and writes a binary message file whose text is stored as 7-bit characters packed into
 * bytes, and converts between text, per-bit int arrays and strings of binary digits. Text becomes
 * a bit array through stringToBinaryArray, with one array element per bit and the most significant
 * bit first. saveTextMessageInBinaryMode packs that array into the file behind a fixed header, and
 * SMS unpacks a file back into the same bit layout, which binaryArrayToString turns into text.
 * With with1B set, the character at charSet index 27 travels as the pair 27, 101, so both
 * directions must use the same charSet and bit width. After a successful save the main text box is
 * made current again.
 */
import com.siemens.mp.io.File;

import java.io.IOException;

public class SMSUtils
{
  /**
   * The private constructor keeps the outer class from being instantiated; it is used only through
   * static members and the nested SMS type.
   */
  private SMSUtils() {}
  
  /**
   * Decodes one saved message file into bit form; the constructor fills every field and nothing is
   * written back to the file.
   */
  public static class SMS
  {
    /**
     * Unpacked text bits, one 0 or 1 per element, seven per character with the most significant
     * bit first; 1120 bits are 20 blocks of 56 bits, or 160 characters, and all of them are filled
     * whatever charsCount says.
     */
    public int[] data = new int[1120];
    /**
     * Raw header bytes from offsets 2, 7 and 8, sign-extended from byte, so a stored value above
     * 0x7F reads as negative and matches no case in the switch.
     */
    public int ID02, ID07, ID08;
    /**
     * Both addresses stay 0 when the header bytes match no case, so the count and the text are
     * then read from the start of the file.
     */
    public int charsCountAddress;
    public int dataAddress;
    /**
     * Unsigned count from 0 to 255; the constructor still reads all 160 characters regardless of
     * it.
     */
    public int charsCount;
    
    /**
     * A file that cannot be read throws, so the caller keeps its text.
     */
    public SMS(String fileName) throws IOException
    {
    	File file = new File();
    	byte[] buffer = new byte[1];
      
        int fileDescriptor = file.open(fileName);
        
        // Each header field is fetched by seeking to an absolute offset and reading one byte into
        // the shared one-byte buffer.
        file.seek(fileDescriptor, 2);
        file.read(fileDescriptor, buffer, 0 ,1);
        ID02 = buffer[0];
		
    	file.seek(fileDescriptor, 7);
        file.read(fileDescriptor, buffer, 0 ,1);
		ID07 = buffer[0];
		
		file.seek(fileDescriptor, 8);
        file.read(fileDescriptor, buffer, 0 ,1);
        ID08 = buffer[0];
		
		// The header bytes at offsets 2, 7 and 8 decide where the char count and the packed text start
		switch (ID02) {
		  case 0x01: switch (ID07) {
		    case 0x00: charsCountAddress = 0x2B; dataAddress = 0x2C; break;
			case 0x03: switch (ID08) {
			  case 0x03: charsCountAddress = 0x26; dataAddress = 0x27; break;
			  case 0x04: charsCountAddress = 0x20; dataAddress = 0x21; break;
			}
			break;
          }
          break;
          
          // Each address in this branch is one byte past its counterpart in the 0x01 branch.
          case 0x02: switch (ID07) {
		    case 0x00: charsCountAddress = 0x2C; dataAddress = 0x2D; break;
            case 0x03: switch (ID08) {
			  case 0x03: charsCountAddress = 0x27; dataAddress = 0x28; break;
			  case 0x04: charsCountAddress = 0x21; dataAddress = 0x22; break;
			}
			break;
          }
          break;
        }
        
        file.seek(fileDescriptor, charsCountAddress);
        file.read(fileDescriptor, buffer, 0 ,1);
        // Masking undoes sign extension, so a stored 0xA0 gives 160 rather than -96.
        charsCount = buffer[0] & 0xFF;
        
        file.seek(fileDescriptor, dataAddress);
        // Every 7 bytes hold eight packed 7-bit characters; unpack them into 56 bits in character order
        for (int i = 0; i < 20; i++) {
          file.read(fileDescriptor, buffer, 0 ,1);
          int buf = buffer[0];
          // Byte 0 holds character 0 in its low seven bits and the lowest bit of character 1
          // (index 13) in its top bit; for 0xC8, character 0 is 1001000, which is 72, and index 13
          // becomes 1.
          data [56 * i + 13] = (buf & 0x80) >> 7; data [56 * i + 0] = (buf & 0x40) >> 6; data [56 * i + 1] = (buf & 0x20) >> 5; data [56 * i + 2] = (buf & 0x10) >> 4; data [56 * i + 3] = (buf & 0x8) >> 3; data [56 * i + 4] = (buf & 0x4) >> 2; data [56 * i + 5] = (buf & 0x2) >> 1; data [56 * i + 6] = buf & 0x1;
          
          file.read(fileDescriptor, buffer, 0 ,1);
          buf = buffer[0];
          // Byte 1 holds the upper six bits of character 1 (indices 7 to 12) in its low bits and
          // the two lowest bits of character 2 (19 and 20) in its top bits. Each later byte moves
          // this split by one more bit, until byte 6 holds character 7 whole in its top seven
          // bits.
          data [56 * i + 19] = (buf & 0x80) >> 7; data [56 * i + 20] = (buf & 0x40) >> 6; data [56 * i + 7] = (buf & 0x20) >> 5; data [56 * i + 8] = (buf & 0x10) >> 4; data [56 * i + 9] = (buf & 0x8) >> 3; data [56 * i + 10] = (buf & 0x4) >> 2; data [56 * i + 11] = (buf & 0x2) >> 1; data [56 * i + 12] = buf & 0x1;
          
          file.read(fileDescriptor, buffer, 0 ,1);
          buf = buffer[0];
          data [56 * i + 25] = (buf & 0x80) >> 7; data [56 * i + 26] = (buf & 0x40) >> 6; data [56 * i + 27] = (buf & 0x20) >> 5; data [56 * i + 14] = (buf & 0x10) >> 4; data [56 * i + 15] = (buf & 0x8) >> 3; data [56 * i + 16] = (buf & 0x4) >> 2; data [56 * i + 17] = (buf & 0x2) >> 1; data [56 * i + 18] = buf & 0x1;
          
          file.read(fileDescriptor, buffer, 0 ,1);
          buf = buffer[0];
          data [56 * i + 31] = (buf & 0x80) >> 7; data [56 * i + 32] = (buf & 0x40) >> 6; data [56 * i + 33] = (buf & 0x20) >> 5; data [56 * i + 34] = (buf & 0x10) >> 4; data [56 * i + 21] = (buf & 0x8) >> 3; data [56 * i + 22] = (buf & 0x4) >> 2; data [56 * i + 23] = (buf & 0x2) >> 1; data [56 * i + 24] = buf & 0x1;
          
          file.read(fileDescriptor, buffer, 0 ,1);
          buf = buffer[0];
          data [56 * i + 37] = (buf & 0x80) >> 7; data [56 * i + 38] = (buf & 0x40) >> 6; data [56 * i + 39] = (buf & 0x20) >> 5; data [56 * i + 40] = (buf & 0x10) >> 4; data [56 * i + 41] = (buf & 0x8) >> 3; data [56 * i + 28] = (buf & 0x4) >> 2; data [56 * i + 29] = (buf & 0x2) >> 1; data [56 * i + 30] = buf & 0x1;
          
          file.read(fileDescriptor, buffer, 0 ,1);
          buf = buffer[0];
          data [56 * i + 43] = (buf & 0x80) >> 7; data [56 * i + 44] = (buf & 0x40) >> 6; data [56 * i + 45] = (buf & 0x20) >> 5; data [56 * i + 46] = (buf & 0x10) >> 4; data [56 * i + 47] = (buf & 0x8) >> 3; data [56 * i + 48] = (buf & 0x4) >> 2; data [56 * i + 35] = (buf & 0x2) >> 1; data [56 * i + 36] = buf & 0x1;
          
          file.read(fileDescriptor, buffer, 0 ,1);
          buf = buffer[0];
          data [56 * i + 49] = (buf & 0x80) >> 7; data [56 * i + 50] = (buf & 0x40) >> 6; data [56 * i + 51] = (buf & 0x20) >> 5; data [56 * i + 52] = (buf & 0x10) >> 4; data [56 * i + 53] = (buf & 0x8) >> 3; data [56 * i + 54] = (buf & 0x4) >> 2; data [56 * i + 55] = (buf & 0x2) >> 1; data [56 * i + 42] = buf & 0x1;
        }
        
        // All 20 blocks, 140 bytes from dataAddress, are read before the file is closed.
        file.close(fileDescriptor);
    }
  }

  /**
   * Writes data, a bit array as built by stringToBinaryArray, as a 32-byte header, the character
   * count at 0x21, the packed text from 0x22 and then 0xFF filler. An IOException is caught and
   * dropped, and in that case the current screen is not changed.
   */
  public static void saveTextMessageInBinaryMode(String fileName, int[] data)
  {
	  File file = new File();
	  
	  // Its bytes at offsets 2, 7 and 8 (0x02, 0x03, 0x04) are the ones SMS reads to choose count
	  // offset 0x21 and text offset 0x22, which are the offsets written below.
	  int[] headerData = {0x0B, 0x0B, 0x02, 0x0C, 0x00, 0x01, 0x01, 0x03, 0x04, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x07, 0x07, 0x91, 0x00, 0x00, 0x00, 0x00, 0x00, 0xF0, 0x11, 0x00, 0x00, 0x00, 0x00, 0x00};
	  
	  byte[] buffer = new byte[1];
	  
	  int originalDataLength = data.length;
	  
	  // Pad the bits up to a whole number of 56-bit blocks
	  int dataLength = Estimation.ceilDivision(originalDataLength, 56) * 56;
	  // Padding bits are 0 because a new int array starts zeroed, and the caller's array is left
	  // as it was since data now points at the copy; 15 characters are 105 bits, padded to 112,
	  // which makes two blocks and 14 bytes.
	  int[] tempData = data;
	  data = new int[dataLength];
	  System.arraycopy(tempData, 0, data, 0, tempData.length);
	  
	  try {
		int fileDescriptor = file.open(fileName);
		
		// Writes offsets 0 through 0x1F; this method never writes offset 0x20 because of the seek
		// below.
		for (int i = 0; i < 0x20; i++) {
		  buffer[0] = (byte) headerData[i];
		  file.write(fileDescriptor, buffer, 0 ,1);
	    }
	    
		file.seek(fileDescriptor, 0x21);
	    // Bits divided by 7 gives the character count before padding; the byte cast keeps only the
	    // low 8 bits, so 300 characters would store 44.
	    buffer[0] = (byte) (originalDataLength / 7);
	    file.write(fileDescriptor, buffer, 0 ,1);
		
		file.seek(fileDescriptor, 0x22);
        
	    int tempLength = dataLength / 56;
	    
		for (int i = 0; i < tempLength; i++) {
		  // Each 56-bit block becomes 7 bytes using exactly the bit mapping that the SMS
		  // constructor unpacks, so a save followed by a read gives back the same bits; the first
		  // byte is index 13 as its top bit followed by indices 0 to 6.
		  buffer[0] = (byte) (128 * data [56 * i + 13] + 64 * data [56 * i + 0] + 32 * data [56 * i + 1] + 16 * data [56 * i + 2] + 8 * data [56 * i + 3] + 4 * data [56 * i + 4] + 2 * data [56 * i + 5] + data [56 * i + 6]);
		  file.write(fileDescriptor, buffer, 0 ,1);
	      buffer[0] = (byte) (128 * data [56 * i + 19] + 64 * data [56 * i + 20] + 32 * data [56 * i + 7] + 16 * data [56 * i + 8] + 8 * data [56 * i + 9] + 4 * data [56 * i + 10] + 2 * data [56 * i + 11] + data [56 * i + 12]);
		  file.write(fileDescriptor, buffer, 0 ,1);
	      buffer[0] = (byte) (128 * data [56 * i + 25] + 64 * data [56 * i + 26] + 32 * data [56 * i + 27] + 16 * data [56 * i + 14] + 8 * data [56 * i + 15] + 4 * data [56 * i + 16] + 2 * data [56 * i + 17] + data [56 * i + 18]);
		  file.write(fileDescriptor, buffer, 0 ,1);
	      buffer[0] = (byte) (128 * data [56 * i + 31] + 64 * data [56 * i + 32] + 32 * data [56 * i + 33] + 16 * data [56 * i + 34] + 8 * data [56 * i + 21] + 4 * data [56 * i + 22] + 2 * data [56 * i + 23] + data [56 * i + 24]);
		  file.write(fileDescriptor, buffer, 0 ,1);
	      buffer[0] = (byte) (128 * data [56 * i + 37] + 64 * data [56 * i + 38] + 32 * data [56 * i + 39] + 16 * data [56 * i + 40] + 8 * data [56 * i + 41] + 4 * data [56 * i + 28] + 2 * data [56 * i + 29] + data [56 * i + 30]);
		  file.write(fileDescriptor, buffer, 0 ,1);
	      buffer[0] = (byte) (128 * data [56 * i + 43] + 64 * data [56 * i + 44] + 32 * data [56 * i + 45] + 16 * data [56 * i + 46] + 8 * data [56 * i + 47] + 4 * data [56 * i + 48] + 2 * data [56 * i + 35] + data [56 * i + 36]);
		  file.write(fileDescriptor, buffer, 0 ,1);
	      buffer[0] = (byte) (128 * data [56 * i + 49] + 64 * data [56 * i + 50] + 32 * data [56 * i + 51] + 16 * data [56 * i + 52] + 8 * data [56 * i + 53] + 4 * data [56 * i + 54] + 2 * data [56 * i + 55] + data [56 * i + 42]);
		  file.write(fileDescriptor, buffer, 0 ,1);
		}
		
		// Fill the rest of the message area with 0xFF
		tempLength = 159 - dataLength / 8;
		
		// The text area from 0x22 spans 159 bytes and ends at 0xC0, so 14 text bytes leave 145
		// filler bytes; text longer than 159 bytes gets no filler because the count goes negative.
		for (int i = 0; i < tempLength; i++) {
		  buffer[0] = (byte) 0xFF;
		  file.write(fileDescriptor, buffer, 0 ,1);
		}
		
	    file.close(fileDescriptor);
	    
	    // Reached only when every open, write, seek and close above has returned without an
	    // exception.
	    SMSplusMIDlet.display.setCurrent(SMSplusMIDlet.mainTextBox); 
	  }
	  catch (IOException ioe) {}
  }

  /**
   * Each character becomes its decimal digit value, so "101" gives {1, 0, 1}; digits other than 0
   * and 1 keep their value, and a non-digit makes Integer.valueOf throw NumberFormatException.
   */
  public static int[] binaryStringToBinaryArray(String binaryString)
  {
    int	binaryStringLength = binaryString.length();
    int[] data = new int[binaryStringLength];
    
    for (int i = 0; i < binaryStringLength; i++) {
      data[i] = Integer.valueOf(String.valueOf(binaryString.charAt(i))).intValue();
    }
    
    return data;
  }

  /**
   * Appends the decimal text of each element, so {1, 0, 1} gives "101" and an empty array gives an
   * empty string; an element such as 10 adds two characters.
   */
  public static String binaryArrayToBinaryString(int[] data)
  {
    String binaryString = new String();
    int dataLength = data.length;
    
    for (int i = 0; i < dataLength; i++) {
      binaryString = binaryString + String.valueOf(data[i]);
    }
    
    return binaryString;
  }
  
  /**
   * Reads data in groups of bitsPerChar bits, most significant first, and appends the charSet
   * entry at that value; leftover bits that do not fill a group are ignored, and any width other
   * than 7 or 8 returns an empty string. With 7 bits, 1001000 is index 72, so charSet[72] is
   * appended.
   */
  public static String binaryArrayToString(int[] data, char[] charSet, int bitsPerChar, boolean with1B)
  {
	String string = new String();
	int stringLength = data.length/bitsPerChar;
	
	switch (bitsPerChar) {
	  case 7: if (with1B) {
		for (int i = 0; i < stringLength; i++) {
		  int index = (64 * data [7 * i]) + (32 * data [7 * i + 1]) + (16 * data [7 * i + 2]) + (8 * data [7 * i + 3]) + (4 * data [7 * i + 4]) + (2 * data [7 * i + 5]) + data [7 * i + 6];
		  // An escape character (27) is followed by a code that is skipped
		  if (index == 27) i++;
		  // For an escape pair this appends charSet[27] itself, matching stringToBinaryArray,
		  // which writes that character as 27 then 101; a 27 in the last group ends the loop after
		  // it.
		  string += charSet[index];
	    }
	  }
	  else {
	    for (int i = 0; i < stringLength; i++) {
		  int index = (64 * data [7 * i]) + (32 * data [7 * i + 1]) + (16 * data [7 * i + 2]) + (8 * data [7 * i + 3]) + (4 * data [7 * i + 4]) + (2 * data [7 * i + 5]) + data [7 * i + 6];
		  string += charSet[index];
		}
	  }
	  break;
	  case 8: 
	    for (int i = 0; i < stringLength; i++) {
		  int index = (128 * data [8 * i]) + (64 * data [8 * i + 1]) + (32 * data [8 * i + 2]) + (16 * data [8 * i + 3]) + (8 * data [8 * i + 4]) + (4 * data [8 * i + 5]) + (2 * data [8 * i + 6]) + data [8 * i + 7];
		  string += charSet[index];
		}
		break;
	}
    
    return string;
  }
  
  /**
   * Writes each character's position in charSet as bitsPerChar bits, most significant first,
   * keeping only the low 7 or 8 bits of that position; a width other than 7 or 8 returns an
   * all-zero array of string length times width.
   */
  public static int[] stringToBinaryArray(String string, char[] charSet, int bitsPerChar, boolean with1B)
  {
    int stringLength = string.length();
    int[] data = new int[stringLength * bitsPerChar];
    
	switch (bitsPerChar) {
	  case 7: if (with1B) {
	    int shift = 0;
		for (int i = 0; i < stringLength; i++) {
		  int index = CharSets.indexOf(string.charAt(i), charSet);
		  if (index == 27) {
		    // Escape character: grow the array and write 27 followed by the code 101
		    int[] tempData = data;
			// shift counts the extra 7-bit slots inserted so far, so character i lands in slot i +
			// shift. For three characters whose middle one is at index 27, the array grows from 21
			// to 28 bits, with 27 in slot 1, 101 in slot 2 and the last character in slot 3.
			data = new int[(stringLength + shift + 1) * bitsPerChar];
			System.arraycopy(tempData, 0, data, 0, tempData.length);
			
		    data [(i + shift) * 7] = (index & 0x40) >> 6;
		    data [(i + shift) * 7 + 1] = (index & 0x20) >> 5;
	        data [(i + shift) * 7 + 2] = (index & 0x10) >> 4;
		    data [(i + shift) * 7 + 3] = (index & 0x8) >> 3;
		    data [(i + shift) * 7 + 4] = (index & 0x4) >> 2;
		    data [(i + shift) * 7 + 5] = (index & 0x2) >> 1;
		    data [(i + shift) * 7 + 6] = index & 0x1;
			
			index = 101;
			
			shift++;
			data [(i + shift) * 7] = (index & 0x40) >> 6;
		    data [(i + shift) * 7 + 1] = (index & 0x20) >> 5;
	        data [(i + shift) * 7 + 2] = (index & 0x10) >> 4;
		    data [(i + shift) * 7 + 3] = (index & 0x8) >> 3;
		    data [(i + shift) * 7 + 4] = (index & 0x4) >> 2;
		    data [(i + shift) * 7 + 5] = (index & 0x2) >> 1;
		    data [(i + shift) * 7 + 6] = index & 0x1;
		  }
		  else {
		    data [(i + shift) * 7] = (index & 0x40) >> 6;
		    data [(i + shift) * 7 + 1] = (index & 0x20) >> 5;
	        data [(i + shift) * 7 + 2] = (index & 0x10) >> 4;
		    data [(i + shift) * 7 + 3] = (index & 0x8) >> 3;
		    data [(i + shift) * 7 + 4] = (index & 0x4) >> 2;
		    data [(i + shift) * 7 + 5] = (index & 0x2) >> 1;
		    data [(i + shift) * 7 + 6] = index & 0x1;
		  }
		}
	  }
	  else {
	    // Without with1B, an index of 27 is written once, like any other index.
	    for (int i = 0; i < stringLength; i++) {
		  int index = CharSets.indexOf(string.charAt(i), charSet);
		  data [i * 7] = (index & 0x40) >> 6;
		  data [i * 7 + 1] = (index & 0x20) >> 5;
	      data [i * 7 + 2] = (index & 0x10) >> 4;
	      data [i * 7 + 3] = (index & 0x8) >> 3;
	      data [i * 7 + 4] = (index & 0x4) >> 2;
		  data [i * 7 + 5] = (index & 0x2) >> 1;
		  data [i * 7 + 6] = index & 0x1;
		}
	  }
	  break;
	  case 8: 
	    // Eight bits per character, so index 200 is written as 1, 1, 0, 0, 1, 0, 0, 0.
	    for (int i = 0; i < stringLength; i++) {
		  int index = CharSets.indexOf(string.charAt(i), charSet);
	      data [i * 8] = (index & 0x80) >> 7;
		  data [i * 8 + 1] = (index & 0x40) >> 6;
		  data [i * 8 + 2] = (index & 0x20) >> 5;
		  data [i * 8 + 3] = (index & 0x10) >> 4;
	      data [i * 8 + 4] = (index & 0x8) >> 3;
	      data [i * 8 + 5] = (index & 0x4) >> 2;
		  data [i * 8 + 6] = (index & 0x2) >> 1;
		  data [i * 8 + 7] = index & 0x1;
		}
		break;
	}
    
    return data;
  }
}
