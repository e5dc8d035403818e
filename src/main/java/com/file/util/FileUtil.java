/*
 * Reads local files into byte arrays or sizes, and writes byte arrays to files under the device's
 * external storage. The read methods open a FileChannel and size one ByteBuffer from the channel
 * size. The write methods create the target directory first, then stream the bytes through a
 * buffered stream and close both streams in finally. No state is shared: each method stands alone,
 * and the static writers need no instance.
 */
package com.file.util;

import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * file文件工具栏：获取文件的内容，获取文件的名称，文件的大小<br>
 * 可以将byte数组生成文件保存到sd卡
 * 
 */
public class FileUtil {

	/**
	 * 根据文件路径获取文件名字
	 */
	public String getFileName(String path) {
		// Trimming first means " /a/b.txt " gives "b.txt"; getName keeps only the final path
		// segment.
		File tempFile = new File(path.trim());
		String fileName = tempFile.getName();
		return fileName;
	}

	/**
	 * A file that cannot be opened is printed and reported as size 0, so a missing file and an
	 * empty file give the same result.
	 */
	public long getFileSize(String filePath) {
		long length = 0;
		try {
			FileChannel channel = new FileInputStream(filePath).getChannel();
			length = channel.size();
		} catch (IOException e) {
			System.out.println("could not open:" + filePath);
		}
		return length;
	}

	/**
	 * 根据文件路径获取文件内容，文件过大时返回null
	 */
	public byte[] getFileContent(String filePath) throws IOException {
		FileChannel in = new FileInputStream(filePath).getChannel();
		long size = in.size();
		// A channel size above Integer.MAX_VALUE cannot fit in one array, so null comes back
		// instead of content and callers must check for it.
		if (size > Integer.MAX_VALUE) {
			System.out.println("file too big!");
			return null;
		} else {
			// The buffer is sized to the file, so the returned array length equals the file size
			// and a zero-length file yields an empty array.
			ByteBuffer buffer = ByteBuffer.allocate((int) size);
			if (in.read(buffer) != -1)
				;
			in.close();
			return buffer.array();
		}
	}

	/**
	 * 根据文件获取文件内容，文件过大时返回null
	 */
	public byte[] getFileContent(File file) throws IOException {
		// Works like the path overload, reopening the file through its absolute path.
		String filePath = file.getAbsolutePath();
		FileChannel in = new FileInputStream(filePath).getChannel();
		long size = in.size();
		if (size > Integer.MAX_VALUE) {
			System.out.println("file too big!");
			return null;
		} else {
			ByteBuffer buffer = ByteBuffer.allocate((int) size);
			if (in.read(buffer) != -1)
				;
			in.close();
			return buffer.array();
		}
	}

	/**
	 * 根据byte数组，生成文件
	 */
	public static File getFile(byte[] bfile, String fileName) {
		BufferedOutputStream bos = null;
		FileOutputStream fos = null;
		File file = null;
		try {

			// The directory is made before the file because FileOutputStream does not create
			// missing parent directories.
			File dir = new File(Environment.getExternalStorageDirectory(), "/WifiChat/voiceRecord/");
			System.out.println(!dir.exists() + "====" + dir.isDirectory());
			if (!dir.exists()) {// 判断文件目录是否存在
				dir.mkdirs();
			}
			// The File is built only after the directory step, so an exception before this line
			// returns null, while a failed write still returns this File.
			file = new File(Environment.getExternalStorageDirectory(), "/WifiChat/voiceRecord/" + fileName);
			fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);
			bos.write(bfile);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// bos is closed before fos so its buffered bytes are flushed into fos first.
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
		return file;
	}
	/**
	 * 根据byte数组，生成文件
	 */
	public static File getFilePath(byte[] bfile, String fileName, String packName) {
		BufferedOutputStream bos = null;
		FileOutputStream fos = null;
		File file = null;
		try {

			// Works like getFile, but the subdirectory comes from packName, so packName "voice"
			// writes fileName into a "voice" folder below the fixed parent folder.
			File dir = new File(Environment.getExternalStorageDirectory(), "WifiChat/"+packName+"/");
			System.out.println(!dir.exists() + "====" + dir.isDirectory());
			if (!dir.exists()) {// 判断文件目录是否存在
				dir.mkdirs();
			}
			file = new File(Environment.getExternalStorageDirectory(), "WifiChat/"+packName+"/" + fileName);
			fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);
			bos.write(bfile);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
		return file;
	}
}
