/*
 * Static Android helpers that share no state. Two of them work as a chain: convertViewToBitmap
 * renders a view into a bitmap, saveToSdCard writes it as a JPEG and returns the path, and
 * shareIMG can send that path. The methods that start activities add FLAG_ACTIVITY_NEW_TASK, so an
 * application context can be passed in.
 */
package com.obviren.frame.utils;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

public class Util {

	public static View getView(Context ctx, int layout) {
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the root's XML layout params are not applied until the
		// view is added to a container.
		return inflater.inflate(layout, null);
	}

	public static void playBtnMusic(Context ctx, int music) {
		// Each call creates its own player, which the completion listener releases once the sound
		// has finished.
		MediaPlayer mp = MediaPlayer.create(ctx, music);
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		mp.start();
	}

	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	public static int getScreenHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	public static boolean fileIsExists(String path) {
		// The catch turns any exception into false; a null path, for example, throws in the File
		// constructor and so returns false.
		try {
			File f = new File(path);
			if (!f.exists()) {
				return false;
			}

		} catch (Exception e) {
			return false;
		}
		return true;
	}

	@SuppressLint("NewApi")
	public static void copy(String text,Context context) {
		 int sdk = Build.VERSION.SDK_INT;
		 // API levels above HONEYCOMB use the content ClipboardManager, and HONEYCOMB or below use
		 // the older text one.
		 if(sdk>Build.VERSION_CODES.HONEYCOMB){
       ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
       cmb.setText(text);
		 }else if(sdk<=Build.VERSION_CODES.HONEYCOMB){
			 android.text.ClipboardManager cmb = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		       cmb.setText(text);
		 }
	}

	/**
	 * 保存图片到SD卡，返回文件路径，失败时返回空字符串
	 * 
	 * @param context
	 * @param bm
	 * @return
	 */
	public static String saveToSdCard(Context context, Bitmap bm) {

		// With external storage mounted, the file goes in a "yijuhua" folder there, or in the
		// storage root if that folder cannot be made. Otherwise it goes in the app's cache folder
		// under /data/data, and if that cannot be made, path stays empty and filePath becomes "/"
		// plus the name.
		String path = "";
		String sdStatus = Environment.getExternalStorageState();
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		// The file name is the current time in milliseconds, so two saves in the same millisecond
		// get the same name.
		String fileName = curDate.getTime() + "";
		if (sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
			File sdFile = Environment.getExternalStorageDirectory();
			File dFile = new File(sdFile, "yijuhua");
			path = dFile.getAbsolutePath();
			if (dFile.exists() || dFile.mkdirs()) { // 检测目录是否存在，不存在的话创建目录
			} else {
				path = sdFile.getAbsolutePath();
			}
		} else {
			path = "/data/data/" + context.getPackageName() + "/cache";
			File dFile = new File(path);
			if (dFile.exists() || dFile.mkdirs()) { // 检测目录是否存在，不存在的话创建目录
			} else {
				path = "";
			}
		}
		OutputStream outStream = null;
		String filePath = path + "/" + fileName + ".jpg";
		File file = new File(filePath);
		try {
			outStream = new FileOutputStream(file);
			// Quality 100 is the top JPEG setting; if compress reports failure, the stream is
			// closed and the empty string is returned.
			if (bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream)) {
				outStream.flush();
				outStream.close();
			} else {
				outStream.close();
				filePath = "";
			}
		} catch (FileNotFoundException e) {
			filePath = "";
			e.printStackTrace();
		} catch (IOException e) {
			filePath = "";
			e.printStackTrace();
		}

		return filePath;
	}

	public static Bitmap convertViewToBitmap(View view) {
		// Measuring with UNSPECIFIED lets the view take its natural size, and layout then places
		// it at the origin at that size. This lets a view that has never been attached to a window
		// be drawn.
		view.measure(
				View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED), 
				View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, 
				view.getMeasuredWidth(),
				view.getMeasuredHeight());
		// The returned bitmap is the view's own drawing cache, not a separate copy.
		view.buildDrawingCache();
		return view.getDrawingCache();
	}

	/**
	 * 分享图片文件
	 * 
	 * @param ctx
	 * @param imagePath
	 */
	public static void shareIMG(Context ctx, String imagePath) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/png");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));// 配置文件分享路径
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(Intent.createChooser(intent, "一句话语录精选"));
	}

	public static void shareText(Context ctx, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");

		// 添加分享内容标题
		intent.putExtra(Intent.EXTRA_SUBJECT, "一句话语录精选");

		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(Intent.createChooser(intent, "一句话语录精选"));
	}

	public static boolean isWifi(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The result tells whether Wi-Fi is available, not whether it is the active connection.
		NetworkInfo activeNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return activeNetInfo.isAvailable();
	}
	
	
	 public static void openActivity(Context context,Class<?> pClass  ){
			Intent intent=new Intent(context, pClass);
			// NEW_TASK is needed because callers such as MainActivity pass the application context
			// rather than an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
}
