/*
 * Encrypts an input stream with AES into a named file under a fixed download directory, and
 * decrypts such a file back into a temporary file. Both directions build the key the same way from
 * the key string's bytes. Both pick the directory by whether external storage is mounted, so
 * decrypt finds a file written by encrypt only when the mount state is the same at both calls.
 */
package com.library.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class SecurityUtil {

	/**
	 * SDカードまたはローカルにディレクトリを作成し、ファイルを作成して返す
	 */
	private static File createFile(String fname) {
		String strPath = "";
		// With storage mounted the directory sits under external storage; otherwise a
		// root-relative path is used.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			strPath = Environment.getExternalStorageDirectory() + "/download/Gaana";
		} else {
			strPath = "/download/Gaana";
		}

		File dir = new File(strPath);
		Boolean result = dir.mkdirs();

		// mkdirs returns false when the directory already exists, so isDirectory is also checked;
		// if both fail, the directory itself is returned and opening it for writing throws.
		if (result || dir.isDirectory()) {
			return new File(dir, fname);
		} else {
			return dir;
		}
	}

	/**
	 * ファイルの複号化
	 */
	public static File decrypt(String fname, String key) throws IOException,
			NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidKeyException {
		long timeStrart = System.currentTimeMillis();
        
		File outputFile = null;
		File file = SecurityUtil.getFileFromSDCard(fname);
		FileInputStream is = new FileInputStream(file);
		// A new temporary file with suffix "mp3" is made in the default temp directory on every
		// call.
		outputFile = File.createTempFile("CurrentSong", "mp3");
		FileOutputStream os = new FileOutputStream(outputFile);
		
		// The key bytes must be 16, 24 or 32 long or init throws InvalidKeyException, and they
		// must match those used by encrypt.
		SecretKeySpec sks = new SecretKeySpec(key.getBytes(), "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, sks);
		
		CipherInputStream cis = new CipherInputStream(is, cipher);
		
		int bufferSize = 8192;
		byte[] b = new byte[bufferSize];
		int i;
				
		// CipherInputStream decrypts as it is read, and i is the count of plain bytes in b.
		while ((i = cis.read(b)) != -1) {
			os.write(b, 0, i);
		}

		os.flush();
		os.close();
		cis.close();

		String timeEnd = String.valueOf((System.currentTimeMillis() - timeStrart) / 1000) + "file(MB)" + outputFile.length()/(1024*1024);
		return outputFile;
	}

	/**
	 * ファイルの暗号化
	 */
	public synchronized static void encrypt(InputStream inputStream, String fname, String key)
			throws IOException, NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidKeyException {
		// Being synchronized, concurrent encrypt calls never write at the same time.
		File file = createFile(fname);
		FileOutputStream os = new FileOutputStream(file.getAbsolutePath());
		long timeStrart = System.currentTimeMillis();
		
		SecretKeySpec sks = new SecretKeySpec(key.getBytes(), "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, sks);

		CipherOutputStream cos = new CipherOutputStream(os, cipher);
		
		int b;
		int bufferSize = 8192;
		byte[] d = new byte[bufferSize];

		while ((b = inputStream.read(d)) != -1) { 
				cos.write(d, 0, b);
		}

		cos.flush();
		// Closing the CipherOutputStream runs doFinal and writes the last padded block, which
		// flush alone does not emit.
		cos.close();
		// The caller's stream is closed here, so it cannot be reused afterwards.
		inputStream.close();
		String timeEnd = String.valueOf((System.currentTimeMillis() - timeStrart) / 1000) + "Filesize(MB):"+file.length()/(1024*1024);
	}

	/**
	 * SDカード上のファイルを取得して返す
	 */
	private static File getFileFromSDCard(String fname) {
		String strPath = "";
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			strPath = Environment.getExternalStorageDirectory()
					+ "/download/Gaana";
		} else {
			strPath = "/download/Gaana";
		}
		// The directory is chosen by the same mount check as createFile, but it is not created
		// here.
		return new File(strPath + "/" + fname);
	}
}
