/*
 * Offers two separate stores. write and read append to and read back a fixed text file DIR/aa.txt
 * on external storage, showing a Toast when storage is not mounted. save and load use the
 * app-private file area through openFileOutput and openFileInput. load only prints the contents
 * and shows a Toast; it returns nothing. Every Toast and private-file call needs the Context
 * passed to the constructor.
 */
package com.xg.smalldog.utils;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Scanner;

/**
 * 文件保存到手机
 */

public class SaveUtils {
	/**
	 * Set by the constructor; the Toast calls and the private-file methods use it.
	 */
	private Context context = null;

	public SaveUtils(Context context) {
		this.context = context;
	}
	
	/**
	 * 文件保存到手机
	 */
	public void write(String str) {
		// External storage is touched only when it reports MEDIA_MOUNTED; otherwise a Toast
		// reports the failure.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File sdCardDir = Environment.getExternalStorageDirectory();
			// 把内容放到文件中
			File filePath = new File(sdCardDir.toString() + File.separator + "DIR" + File.separator + "aa.txt");
			// 判断目录是否存在
			if (!filePath.getParentFile().exists()) {
				// mkdirs also creates any missing parent folders.
				filePath.getParentFile().mkdirs();
			}
			PrintStream ps = null;
			try {
				// 追加模式
				ps = new PrintStream(new FileOutputStream(filePath, true));
				// 换行继续写入
				ps.println(str);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (ps != null) {
					ps.close();
				}
			}
		} else {
			Toast.makeText(context, "保存失败，SD卡不存在！", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 读取文件
	 */
	public String read() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

			File sdCardDir = Environment.getExternalStorageDirectory();
			File filePath = new File(sdCardDir.toString() + File.separator + "DIR" + File.separator + "aa.txt");
			// 判断目录是否存在
			if (!filePath.getParentFile().exists()) {
				filePath.getParentFile().mkdirs();
			}
			Scanner scanner = null;
			StringBuilder sb = new StringBuilder();
			try {
				scanner = new Scanner(new FileInputStream(filePath));
				// Scanner.next splits on any whitespace, so a stored line "a b" comes back as
				// "a\nb\n".
				while (scanner.hasNext()) {
					sb.append(scanner.next() + "\n"); // 写出每行文件内容
				}
				// The whole text is shown in a Toast before it is returned.
				Toast.makeText(context, sb.toString(), Toast.LENGTH_SHORT).show();
				return sb.toString();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (scanner != null) {
					scanner.close();
				}
			}
			return null;
		} else {
			Toast.makeText(context, "读取失败，SD卡不存在！", Toast.LENGTH_LONG).show();
			return null;
		}
	}

	private void isSDCard(String fileName, String content) {

		String sdState = Environment.getExternalStorageState();
		if (sdState.equals(Environment.MEDIA_MOUNTED)) {
			try {
				// Writes content to the fixed path /sdcard/a.txt, replacing whatever the file held
				// before.
				File ff = new File("/sdcard/a.txt");
				FileOutputStream outStream = new FileOutputStream(ff);
				outStream.write(content.getBytes());
				outStream.close();
				Toast.makeText(context, "Saved", Toast.LENGTH_LONG).show();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(context, "SDCard状态有误", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * save
	 */
	public void save(String fileName, String content) {

		try {
			// Writes to the app-private file fileName, so load(fileName) reads it back.
			FileOutputStream fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			// MODE_PRIVATE replaces the previous contents; bytes use the platform default charset,
			// and errors are dropped without a Toast.
			fileOutputStream.write(content.toString().getBytes());
			fileOutputStream.close();
			Toast.makeText(context, "Saved", Toast.LENGTH_LONG).show();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
	}

	/**
	 * load
	 */
	public void load(String fileName) {
		System.out.println("====----===dd=");
		try {
			FileInputStream fileInputStream = context.openFileInput(fileName);
			ByteArrayOutputStream bs = new ByteArrayOutputStream();
			int len = -1;
			byte[] buf = new byte[1024];
			// Copies in 1024-byte chunks until read returns -1 at end of file.
			while ((len = fileInputStream.read(buf)) != -1) {
				bs.write(buf, 0, len);
			}
			bs.close();
			fileInputStream.close();
			// bs.toString decodes with the default charset; the text is only printed to standard
			// output.
			System.out.println("====----====" + bs.toString());
			Toast.makeText(context, "Loaded", Toast.LENGTH_LONG).show();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			System.out.println("====----===w=");
		}
	}
}
