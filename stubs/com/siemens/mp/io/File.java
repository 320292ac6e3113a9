/*
 * Replacement for the phone's file system API com.siemens.mp.io.File, which no registry serves.
 * A path "X:/dir/name" is dir/name inside the folder X of the root folder named by the system
 * property siemens.drives (default: drives). Each folder there is one of the phone's drives.
 */
package com.siemens.mp.io;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Vector;

public class File
{
	/** Open files; a descriptor is an index here. */
	private static Vector files = new Vector();

	private static java.io.File toLocal(String path) throws IOException
	{
		int colon = path.indexOf(':');
		if(colon < 1) throw new IOException("no drive in " + path);
		// The host's class loader serves System.getProperty with one argument only.
		String drives = System.getProperty("siemens.drives");
		return new java.io.File(new java.io.File(drives == null ? "drives" : drives, path.substring(0, colon)), path.substring(colon + 1));
	}

	private static RandomAccessFile get(int fileDescriptor) throws IOException
	{
		if(fileDescriptor < 0 || fileDescriptor >= files.size() || files.elementAt(fileDescriptor) == null)
			throw new IOException("bad descriptor " + fileDescriptor);
		return (RandomAccessFile) files.elementAt(fileDescriptor);
	}

	/**
	 * Opens a file for reading and writing, creating it when missing.
	 */
	public int open(String name) throws IOException
	{
		files.addElement(new RandomAccessFile(toLocal(name), "rw"));
		return files.size() - 1;
	}

	public void seek(int fileDescriptor, int position) throws IOException
	{
		get(fileDescriptor).seek(position);
	}

	/**
	 * Returns the count of bytes read, or -1 at the end of the file.
	 */
	public int read(int fileDescriptor, byte[] buffer, int offset, int length) throws IOException
	{
		return get(fileDescriptor).read(buffer, offset, length);
	}

	public void write(int fileDescriptor, byte[] buffer, int offset, int length) throws IOException
	{
		get(fileDescriptor).write(buffer, offset, length);
	}

	public void close(int fileDescriptor) throws IOException
	{
		get(fileDescriptor).close();
		files.setElementAt(null, fileDescriptor);
	}

	public static boolean isDirectory(String pathName) throws IOException
	{
		return toLocal(pathName).isDirectory();
	}

	/**
	 * The names in a folder, folders without a trailing '/'.
	 */
	public static String[] list(String pathName) throws IOException
	{
		String[] names = toLocal(pathName).list();
		if(names == null) throw new IOException("no folder " + pathName);
		Arrays.sort(names);
		return names;
	}
}
