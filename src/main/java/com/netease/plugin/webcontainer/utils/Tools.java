/*
 * Static, stateless helpers covering string parsing and formatting (numbers, dates, phone numbers,
 * Chinese punctuation and pinyin initials), MD5 and hex encoding, text measuring and ellipsizing
 * against a Paint or TextView, NinePatch chunk building, network-type queries, URI query parsing,
 * broadcasts through the bundle context, and optionally encrypted values in system settings. Most
 * methods stand alone. The shared links are HEX_DIGITS behind the uppercase hex encoders,
 * getMD5Bytes which also derives the AES key for saveSetting and loadSetting, autoSplit which
 * feeds ellipsizeTextEnd, getChunk which feeds getNinePatch, and getQueryParameterNames which
 * feeds parseParams. The only shared object is the static simpledate formatter used by getDate. A
 * value saved with saveSetting must be read back by loadSetting with the same crypt flag.
 */
package com.netease.plugin.webcontainer.utils;

import common.util.text.builder.StringConcat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.browser.trusted.StringJoin;
import androidx.concurrent.futures.RxSchedulingHelpers;
import androidx.concurrent.futures.ViewHelpers;

import com.netease.plugin.webcontainer.BundleContextFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tools {
	/**
	 * Shared formatter for getDate that renders a year-month-day pattern with Chinese unit
	 * characters; getCurrentDateStr builds its own copy with the same pattern instead.
	 */
	static SimpleDateFormat simpledate = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
    public static final String RMB = "¥";
	/**
	 * Uppercase lookup table, so toHexStringNew, toHexString2 and md5New all emit uppercase hex;
	 * getMD5 lowercases afterwards.
	 */
	private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    public static final String TAG = "com.netease.plugin.webcontainer.utils.Tools";

	/**
	 * 地球半径,单位KM
	 */
	private static double EARTH_RADIUS = 6378.137;
	/**
	 * Degrees to radians, e.g. 180 becomes PI.
	 */
	private static double rad(double d) {
		return d * Math.PI / 180.0;
	}
    /**
     * Returns 0 for null, empty or non-integer input, so a real 0 and a parse failure look the
     * same to callers.
     */
    public static int strToInt(String content) {
        int n = 0;
        try {
            n = Integer.parseInt(content);
        } catch (Exception e) {
        }
        return n;
    }
	/**
	 * Great-circle distance in kilometres by the haversine formula on a sphere of EARTH_RADIUS;
	 * the result is rounded to four decimals by scaling by 10000, rounding and dividing back.
	 */
	public static double getDistance(double lat_a, double lng_a, double lat_b,
			double lng_b) {
		double radLat1 = rad(lat_a);
		double radLat2 = rad(lat_b);
		double a = radLat1 - radLat2;
		double b = rad(lng_a) - rad(lng_b);
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2)
				* Math.pow(Math.sin(b / 2), 2)));
		s = Math.round((s * EARTH_RADIUS) * 10000);
		return s / 10000;
	}

	/**
	 * 用content的字节对24字节的密钥逐位变换，content须为8到20字节，否则返回null
	 */
	public static byte[] genCroptyKey(byte[] aesKey, String content) {
		// A null key returns null before content is touched, but a null content still throws from
		// getBytes.
		if (aesKey == null) {
			return null;
		} else {
			byte[] src = null;
			try {
				src = content.getBytes("utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return null;
			}
			int len = src.length;
			// The key must be exactly 24 bytes and the UTF-8 content between 8 and 20 bytes;
			// anything else returns null.
			if (aesKey.length != 24 || len < 8 || len > 20) {
				return null;
			}
			byte[] dst = new byte[24];
			// The operation cycles by position: i=0 ANDs, i=1 ORs and i=2 XORs the key byte with
			// content byte (i mod content length) plus i, so with 8 content bytes position 8
			// reuses content byte 0 plus 8.
			for (int i = 0; i < aesKey.length; i++) {
				switch (i % 3) {
				case 0:
					dst[i] = (byte) (aesKey[i] & (src[i % src.length] + i));
					break;
				case 1:
					dst[i] = (byte) (aesKey[i] | (src[i % src.length] + i));
					break;
				case 2:
					dst[i] = (byte) (aesKey[i] ^ (src[i % src.length] + i));
					break;
				}
			}
			return dst;
		}
	}

	/**
	 * Lowercase 32-character hex of the MD5 digest; any failure, including a null digest from
	 * getMD5Bytes, yields an empty string.
	 */
	public static String getMD5(String content) {
		String result = "";
		try {
			result = toHexString2(getMD5Bytes(content));
			result = result.toLowerCase(Locale.CHINA);
		} catch (Exception e) {
            e.printStackTrace();
		}
		return result;
	}

	/**
	 * Raw 16-byte MD5 of the UTF-8 bytes, or null on any exception such as a null content;
	 * saveSetting and loadSetting use this as the AES key.
	 */
	public static byte[] getMD5Bytes(String content) {
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.reset();
			messageDigest.update(content.getBytes("UTF-8"));
			return messageDigest.digest();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same digest as getMD5 but left uppercase; a null content throws, since only the two checked
	 * exceptions are caught.
	 */
	public static String md5New(String content){
		String result = "";
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(content.getBytes("UTF-8"));
			result = toHexString2(messageDigest.digest());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

    /**
     * Reads in 512-byte chunks until read returns 0 or -1; an IOException discards everything read
     * and returns null. The stream is not closed here.
     */
    public static byte[] inputStreamToBytes(InputStream is) {
        if (is == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] b = new byte[512];
        int len = 0;
        try {
            while ((len = is.read(b, 0, 512)) > 0) {
                baos.write(b, 0, len);
            }
        } catch (IOException e) {
            return null;
        }
        return baos.toByteArray();
    }

    /**
     * Lowercase hex, padding single-digit values, e.g. byte 0x0A becomes "0a".
     */
    public static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0, size = b.length; i < size; i++) {
            String s = Integer.toHexString(b[i] & 0xFF);
            while (s.length() < 2) {
                s = "0" + s;
            }
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * Uppercase hex, high nibble first, e.g. byte 0xA5 becomes "A5".
     */
    public static String toHexStringNew(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            sb.append(HEX_DIGITS[(bytes[i] & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[bytes[i] & 0x0f]);
        }
        return sb.toString();
    }

	public static String toHexString2(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[b[i] & 0x0f]);
        }
        return sb.toString();
	}

	// 取汉字拼音首字母，非汉字的单字节字符原样保留
	public static String getPY(String chinese) {
		// Null or blank input returns an empty string; otherwise leading and trailing spaces are
		// trimmed before encoding.
		String pybf = "";
		if (chinese != null && chinese.trim().length() != 0) {
			byte[] arr;
			int j;
			try {
				// GBK gives one positive byte for ASCII and two high-bit (negative in Java) bytes
				// for each Chinese character, which the loop below relies on to step by one or
				// two.
				arr = chinese.trim().getBytes("gbk");
				j = 0;
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
				return "";
			} catch (RuntimeException e1) {
				e1.printStackTrace();
				return "";
			}
			do {
				if (arr[j] > 0) {
					pybf = pybf + new String(arr, j, 1);
					j++;
				} else {
					// Builds the unsigned two-byte code, e.g. bytes -80 and -95 give (176*256)+161
					// = 45217, which getWord maps to "A".
					int i = ((256 + arr[j]) * 256) + (256 + arr[j + 1]);
					pybf = pybf + getWord(i);
					j += 2;
				}
			} while (j < arr.length);
			return pybf;
		}
		return "";
	}

	public static String[] autoSplit(String content, Paint p, float width) {
        // Returns null rather than an empty array for empty text, a null Paint or a non-positive
        // width.
        if (isEmpty(content) || p == null || width <= 0) {
            return null;
        }
        int length = content.length();
		float textWidth = p.measureText(content);
		if (textWidth <= width) {
			return new String[] { content };
		}
		int start = 0, end = 1, i = 0;
		// The array is sized from the whole-text width, e.g. 250px of text in 100px gives 3 slots.
		int lines = (int) Math.ceil(textWidth / width);
		String[] lineTexts = new String[lines];
		// Grows end one character at a time; as soon as start..end measures wider than width, that
		// range becomes a line and the next line starts at end. When end reaches the text length
		// the remainder is stored as the last line.
		while (start < length) {
			if (p.measureText(content, start, end) > width) { // 文本宽度超出控件宽度时
				lineTexts[i++] = (String) content.subSequence(start, end);
				start = end;
			}
			if (end == length) { // 不足一行的文本直接添加
				lineTexts[i] = (String) content.subSequence(start, end);
				break;
			}
			end += 1;
		}
		return lineTexts;
	}
	
	/**
	 * Converts dp to pixels with rounding, e.g. density 2.75 and 10 gives 28.
	 */
	public static int getPixelByDip(Context context, int pixel){
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float density = metrics.density;
		return (int)(density * pixel + 0.5f);
	}
	
	/**
	 * Converts sp to pixels using scaledDensity so the user's font scale applies; unlike
	 * getPixelByDip it truncates instead of rounding.
	 */
	public static int getPixelBySp(Context context, int pixel){
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float density = metrics.scaledDensity;
		return (int)(density * pixel);
	}
	
	/**
	 * ascent is negative, so descent minus ascent is the full glyph height, rounded up and padded
	 * by 2 pixels.
	 */
	public static int measureTextHeight(Paint p){
		Paint.FontMetrics fm = p.getFontMetrics();
		return (int) (Math.ceil(fm.descent - fm.ascent) + 2);
	}

	// 将部分全角符号替换为半角，并去掉『』
	public static String stringFilter(String str) {
		// On any exception, such as a null input, the original argument is returned unchanged.
		String string = str;
		try {
			string = str.replaceAll("）", ")")
					.replaceAll("【", "[")
					.replaceAll("（", "(")
					.replaceAll("】", "]")
					.replaceAll("！", "!")
					.replaceAll("：", ":");
			Pattern p = Pattern.compile("[『』]", 0);
			Matcher m = p.matcher(string);

			string = m.replaceAll("").trim();
		} catch (Exception e) {
		}

		return string;
	}
	
	/**
	 * 改变电话中间4位为****
	 */
	public static String parseSellPhoneNumber(final String number) {
		String trueNumber = number;
		// Only 11-character strings are masked, keeping the first three and last four characters
		// around "****"; any other length, null or empty is returned as is.
		if (!isEmpty(number) && (number.length() == 11)) {
			trueNumber = ViewHelpers.concat(number.substring(0, 3), "****",
					number.substring(7, number.length()));
		}
		return trueNumber;
	}
	
	/**
	 * 截取城市名称：去掉后缀"市"，长度大于三的截取前三个字并加".."
	 */
	public static String parseCityCnName(String name) {
		// Drops one trailing "市", then keeps three characters plus ".." when longer than three;
		// null or empty returns null.
		if (!isEmpty(name)) {
			if (name.endsWith("市")) {
				name = name.substring(0, name.length() - 1);
			}
			if (name.length() > 3) {
				name = name.substring(0, 3);
				name = RxSchedulingHelpers.concat(name, "..");
			}
		} else {
			name = null;
		}
		return name;
	}
	
	// 按GBK编码区间取拼音首字母
	private static String getWord(int i) {
		String s = null;
		// Each branch tests an inclusive range of the code built in getPY and returns its initial
		// letter; a code matching no range returns "?".
		if ((i >= 45217) && (i <= 45252)) {
			s = "A";
		} else if ((i >= 45253) && (i <= 45760)) {
			s = "B";
		} else if ((i >= 45761) && (i <= 46317)) {
			s = "C";
		} else if ((i >= 46318) && (i <= 46825)) {
			s = "D";
		} else if ((i >= 46826) && (i <= 47009)) {
			s = "E";
		} else if ((i >= 47010) && (i <= 47296)) {
			s = "F";
		} else if ((i >= 47297) && (i <= 47613)) {
			s = "G";
		} else if ((i >= 47614) && (i <= 48118)) {
			s = "H";
		} else if ((i >= 48119) && (i <= 49061)) {
			s = "J";
		} else if ((i >= 49062) && (i <= 49323)) {
			s = "K";
		} else if ((i >= 49324) && (i <= 49895)) {
			s = "L";
		} else if ((i >= 49896) && (i <= 50370)) {
			s = "M";
		} else if ((i >= 50371) && (i <= 50613)) {
			s = "N";
		} else if ((i >= 50614) && (i <= 50621)) {
			s = "O";
		} else if ((i >= 50622) && (i <= 50905)) {
			s = "P";
		} else if ((i >= 50906) && (i <= 51386)) {
			s = "Q";
		} else if ((i >= 51387) && (i <= 51445)) {
			s = "R";
		} else if ((i >= 51446) && (i <= 52217)) {
			s = "S";
		} else if ((i >= 52218) && (i <= 52697)) {
			s = "T";
		} else if ((i >= 52698) && (i <= 52979)) {
			s = "W";
		} else if ((i >= 52980) && (i <= 53640)) {
			s = "X";
		} else if ((i >= 53689) && (i <= 54480)) {
			s = "Y";
		} else if ((i >= 54481) && (i <= 55289)) {
			s = "Z";
		} else {
			s = "?";
		}
		return s;
	}

	/**
	 * 验证Email地址
	 */
	public static boolean isEmailValid(String email) {
		if (!Tools.isEmpty(email)) {
			boolean isValid = email.contains("@") && email.contains(".");
			if (isValid) {
				int atIndex = email.indexOf("@");
				if (atIndex != -1 && atIndex != 0 && atIndex != email.length()) {
					int dotIndex = email.indexOf(".");
					if (dotIndex != -1 && dotIndex != 0
							&& dotIndex != email.length()) {
						return true;
					}
				}
			}
		}
		return false;
	}

    /**
     * 查询当前网络连接
     * @return 1 代表mobile;2 代表wifi;0代表none.
     */
    public static int currentNetworkStatus(Context context) {
        // Returns 0 when there is no connectivity service or no active network.
        int type = 0;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return type;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null) {
            return type;
        }
        // Mobile is checked before Wi-Fi, so with both connected the result is 1.
        NetworkInfo mobNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobNetInfo != null && mobNetInfo.getState() == NetworkInfo.State.CONNECTED) {
            type = 1;
            return type;
        }
        NetworkInfo wifiNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if(wifiNetInfo != null && wifiNetInfo.getState() == NetworkInfo.State.CONNECTED ) {
            type = 2;
            return type;
        }
        return type;
    }
	
	
	/**
	 * 判断字符串是否为空或长度为0
	 */
	public static boolean isEmpty(CharSequence text) {
		return text == null || text.length() == 0;
	}

	public static boolean isNotEmpty(CharSequence text) {
		return !isEmpty(text);
	}

	/**
	 * Expects fixed offsets: a four-digit year, then two-digit month, day, hour, minute and
	 * second, each preceded by one separator character, 19 characters in all. Shorter or
	 * non-numeric input throws.
	 */
	public static Date GetDate(String fromTime) {
		int year = Integer.parseInt(fromTime.substring(0, 4));
		int month = Integer.parseInt(fromTime.substring(5, 7));
		int day = Integer.parseInt(fromTime.substring(8, 10));
		int hour = Integer.parseInt(fromTime.substring(11, 13));
		int minute = Integer.parseInt(fromTime.substring(14, 16));
		int second = Integer.parseInt(fromTime.substring(17, 19));
		// Fields are set in UTC+8; milliseconds are not set and keep the value of the current
		// time.
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month - 1);
		calendar.set(Calendar.DAY_OF_MONTH, day);
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, second);
		return calendar.getTime();
	}

	/**
	 * 按分隔符拆分字符串
	 */
	public static String[] Split(String source,int sep) {
		// Empty pieces are kept for leading, doubled or trailing separators, e.g. ",a,,b," with
		// ',' gives "", "a", "", "b", "". A null source throws.
		String strTmp = source;
		Vector vTmp = new Vector();
		int iPos = 0;
		while (true) {
			iPos = strTmp.indexOf(sep);
			if (iPos > 0) {
				vTmp.addElement(strTmp.substring(0, iPos));
				strTmp = strTmp.substring(iPos + 1);
			} else if (iPos == 0) {
				vTmp.addElement("");
				strTmp = strTmp.substring(iPos + 1);
			} else {
				vTmp.addElement(strTmp);
				break;
			}
		}
		
		String sRet[] = new String[vTmp.size()];
		vTmp.copyInto(sRet);
		return sRet;
	}
	
	/**
	 * Writes n little-endian, e.g. 0x01020304 becomes bytes 04 03 02 01 at pos..pos+3.
	 */
	public static void putInt(byte b[], int pos, int n) {
		b[pos + 0] = (byte) (n & 0x000000FF);
		b[pos + 1] = (byte) ((n >> 8) & 0x000000FF);
		b[pos + 2] = (byte) ((n >> 16) & 0x000000FF);
		b[pos + 3] = (byte) ((n >> 24) & 0x000000FF);
	}

	/**
	 * 生成NinePatch的chunk数据：32字节头部，其后依次为x分割点、y分割点和每个区域的颜色值
	 */
	public static byte[] getChunk(int xDivs[], int yDivs[]) {
		// Counts are cast to byte, and the colour count is (x+1)*(y+1), e.g. two xDivs and two
		// yDivs give 9 colours and a buffer of 32 + (2+2+9)*4 = 84 bytes.
		byte x = (byte) xDivs.length;
		byte y = (byte) yDivs.length;
		byte d = (byte) ((y + 1) * (x + 1));
		byte[] chunk = new byte[8 * 4 + (x + y + d) * 4];

		chunk[0] = 0x0;
		chunk[1] = x;
		chunk[2] = y;
		chunk[3] = d;
		chunk[4] = 0;
		chunk[5] = 0;
		chunk[6] = 0;
		chunk[7] = 0;
		chunk[8] = 0;
		chunk[9] = 0;
		chunk[10] = 0;
		chunk[11] = 0;
		// Bytes 12 to 27 receive four identical ints before the divisions start at offset 32.
		int pos = 12;
		for (int i = 0; i < 4; i++) {
			putInt(chunk, pos, 10);
			pos += 4;
		}
		// x array
		pos = 32;
		for (int i = 0; i < xDivs.length; i++) {
			putInt(chunk, pos, xDivs[i]);
			pos += 4;
		}
		// y array
		for (int i = 0; i < yDivs.length; i++) {
			putInt(chunk, pos, yDivs[i]);
			pos += 4;
		}
		// Every region's colour slot is set to 1.
		for (int i = 0; i < d; i++) {
			putInt(chunk, pos, 1);
			pos += 4;
		}
		return chunk;
	}

	/**
	 * 由位图和分割点生成NinePatch
	 */
	public static NinePatch getNinePatch(Bitmap srcBitmap, int xDivs[],
			int yDivs[]) {
		// The chunk depends only on the division arrays, so they must be valid for srcBitmap's
		// size.
		byte chunk[] = getChunk(xDivs, yDivs);
		return new NinePatch(srcBitmap, chunk, null);
	}

	// 获取程序包版本号
	public static int getPackageVersionCode(Context context)
			throws PackageManager.NameNotFoundException {
		int code;
		PackageManager pm = context.getPackageManager();
		// Reads this app's own package; the declared exception is passed to the caller.
		PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
				PackageManager.GET_CONFIGURATIONS);
		code = pi.versionCode;
		return code;
	}

	public static String getDate(String ctime) {
		long time = 0;
		try {
			// ctime is epoch milliseconds as text; unparsable or zero input returns an empty
			// string.
			time = Long.valueOf(ctime);
		} catch (Exception e) {
		}
		if (time != 0) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(new Date(time));
			return simpledate.format(calendar.getTime());
		}
		return "";
	}

	/**
	 * 将FLoat类型转换为String，并且根据keepZero的值来决定是否保留小数点后的0
	 * 
	 * @param fl
	 *            ：转换的float
	 * @param keepZero
	 *            ：是否保留小数点后的0
	 */
	public static String floatToStr(float fl, boolean keepZero) {
		// Float.toString form, so 3.0f becomes "3.0" and is cut to "3" when keepZero is false;
		// "3.5" is never changed.
		String ret = "" + fl;
		if (keepZero) {
			return ret;
		} else {
			int pos = ret.indexOf(".");
			if ((pos != -1) && (ret.length() > (pos + 1))) { // 去除小数点后的0
				try {
					if (ret.endsWith(".0")) {
						ret = ret.substring(0, ret.length() - 2);
					}
				} catch (Exception ex) {
				}
			}
		}
		return ret;
	}

	/**
	 * 获取连接类型，有WIFI时返回WIFI，否则有移动网络时返回MOBILE
	 */
	public static String getNetStatus(Context context) { // 获取网络连接方式
		String netState = null;
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Walks every network; Wi-Fi overrides mobile in any order, and mobile is only set while
		// nothing is found yet. Returns null when neither type is present.
		Network[] net = connectivity.getAllNetworks();
		for (int i = 0; i < net.length; i++) {
			Network network = net[i];
			NetworkInfo tempNet = connectivity.getNetworkInfo(network);
			String type = tempNet.getTypeName();
			if ("WIFI".equals(type)) {
				netState = "WIFI";
			}
			if ("MOBILE".equals(type) && (netState == null)) {
				netState = "MOBILE";
			}
		}
		return netState;
	}

	/**
	 * String转换为float
	 * 
	 * @param str
	 *            ：转换的str
	 */
	public static float strToFloat(String str) {
		// Null or malformed input logs the exception and returns 0.
		float value = 0;
		try {
			value = Float.parseFloat(str);
		} catch (Exception e) {
            e.printStackTrace();
        }
		return value;
	}

	/**
	 * String转换为Long
	 * 
	 * @param str
	 *            ：转换的str
	 */
	public static long strToLong(String str) {
		// Null or malformed input logs the exception and returns 0.
		long value = 0;
		try {
			value = Long.parseLong(str);
		} catch (Exception e) {
            e.printStackTrace();
		}
		return value;
	}

	public static String shortenRMB(String value) {
		// Recursively strips trailing zeros only when a "." is present, then drops a bare trailing
		// dot, e.g. "12.00" goes through "12.0" and "12." to "12", while "100" is left alone.
		if (value.indexOf(".") != -1 && value.charAt(value.length() - 1) == '0') {
			return shortenRMB(value.substring(0, value.length() - 1));
		}
		if (value.charAt(value.length() - 1) == '.') {
			return value.substring(0, value.length() - 1);
		} else {
			return value;
		}
	}

	/**
	 * 预先测量View的宽高
	 */
	public static void measureView(View view) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// A parent spec of 0 is UNSPECIFIED with size 0, so the width follows only the child's own
		// layout width.
		int width = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
		int height = lp.height;
		int childHeightSpec;
		// Only a positive fixed height is exact; MATCH_PARENT and WRAP_CONTENT are negative
		// constants and fall through to an unconstrained measure.
		if (height > 0) {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(height,
					View.MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
		}
		view.measure(width, childHeightSpec);
	}

	/**
	 * 获取状态栏高度，取不到时返回0
	 */
	public static int getStatusBarHeight(Context context) {
        try {
            // Reads the status bar dimension id by reflection from the platform's internal
            // resources and resolves it against this context; any failure logs and returns 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
			e.printStackTrace();
        }
		return 0;
	}
	
	/**
	 * 按宽度分行后最多保留maxLine行，超出部分以"..."结尾
	 * @param instr
	 * @param p
	 * @param width
	 * @param maxLine
	 */
	public static String ellipsizeTextEnd(String instr,Paint p,float width, int maxLine){
		// Returns an empty string when autoSplit returns null.
		String[] lines = autoSplit(instr, p, width);
		StringBuffer sb = new StringBuffer();
		if(lines != null && lines.length > 0){
			for(int i=0;i<lines.length;i++){
				if(i<maxLine-1 || lines.length <= maxLine){
					sb.append(lines[i]);
				}else{
					if(lines[i].length() > 3){
						sb.append(lines[i].subSequence(0, lines[i].length()-3) + "...");
					}else{
						sb.append("...");
					}
					break;
				}
			}
		}
		return sb.toString();
	}

	/**
	 * 设置文本，需要时在超过maxLine行处以"..."截断
	 * @param tv
	 * @param hasEllipsize
	 * @param instr
	 * @param maxLine
	 */
	public static void ellipsizeTextEnd(TextView tv,boolean hasEllipsize,
			String instr, int maxLine){
		// Null text is shown as an empty string.
		if(instr == null){
			instr = "";
		}
		tv.setText(instr);
		if(hasEllipsize){//需要截长处理
			tv.invalidate();
			tv.requestLayout();
			// The count and getLayout come from whatever layout the TextView already has;
			// invalidate and requestLayout only schedule a new pass, so truncation happens only if
			// that layout reports more than maxLine lines.
			if(tv.getLineCount() > maxLine){
				int endIndex = tv.getLayout().getLineEnd(maxLine-1);
				// Cuts three characters before the end of line maxLine-1 so the added "..." takes
				// their place.
				instr = instr.subSequence(0, endIndex-3)+"..."; 
				tv.setText(instr);
			}
		}
		tv.invalidate();
		tv.requestLayout();
	}

	/**
	 * 获取广播
	 * @param action
	 */
	public static Intent getBroadCast(String action) {
		Intent intent = new Intent(action);
		// The chain through BundleContextFactory must return non-null at each step; only a null
		// application context is tolerated, in which case the intent is not restricted to a
		// package.
		Context context = BundleContextFactory.getInstance().getBundleContext().getAPKContext().getApplicationContext();
		if(context != null){
			// Restricting the package means only receivers in this app get the broadcast.
			intent.setPackage(context.getPackageName());
		}
		return intent;
	}

	/**
	 * 发送广播
	 * @param action
	 */
	public static boolean sendBroadCast(String action) {
		// getBroadCast never returns null, so the result depends only on the application context
		// being available.
		Intent intent = getBroadCast(action);
		Context context = BundleContextFactory.getInstance().getBundleContext().getAPKContext().getApplicationContext();
		if(context != null && intent != null){
			context.sendBroadcast(intent);
			return true;
		}
		return false;
	}

	public static String getCurrentDateStr() {
		String TIME_FORMAT = "yyyy年MM月dd日";
		SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT, Locale.CHINA);
		Calendar calendar = Calendar.getInstance();

		Date t = new Date();
		calendar.setTime(t);
		return sdf.format(calendar.getTime());
	}

    /**
     * 获取时间差
     * @param timeGap 毫秒
     */
    public static String timeGap2Str(long timeGap) {
        String content = "";
        // Whole minutes only, e.g. 90061000 ms is 1501 minutes, giving 1 day, 1 hour and 1 minute;
        // anything under a minute, or negative, returns an empty string.
        long minutes = timeGap / 1000 / 60;
        if (minutes > 0) {
            int days = (int) (minutes / 1440);
            long rest = minutes % 1440;
            int hours = (int) (rest / 60);
            int mins = (int) (rest % 60);
            if (days > 0) {
                content = days + "天" + hours + "小时" + mins + "分";
            } else {
                if (hours > 0) {
                    content = hours + "小时" + mins + "分";
                } else {
                    content = mins + "分";
                }
            }
        }
        return content;
    }

    public static String getStackTrace(final Throwable e) {
        // Null throwables or traces return null; an empty trace returns an empty string.
        if (e == null || e.getStackTrace() == null) {
            return null;
        }
        String traceInfo = "";
        for (StackTraceElement stackTraceElement : e.getStackTrace()) {
            String aTrace = stackTraceElement.toString();
            // Each element is followed by a newline through RxSchedulingHelpers.concat.
            traceInfo = RxSchedulingHelpers.concat(traceInfo + aTrace, "\n");
        }
        return traceInfo;
    }

	public static boolean isEmulator(Context context) {
		String device_id = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
		// Any one signal is enough: an empty ANDROID_ID, "sdk" in the product name, or a
		// fingerprint starting with "generic".
		boolean basic_ret = ((isEmpty(device_id)) ||
                Build.PRODUCT.contains("sdk") ||
                Build.FINGERPRINT.startsWith("generic"));
		return basic_ret;
	}


	/**
	 * 保存设置, 可选是否加密
	 */
	public static boolean saveSetting(Context context, String key, String val, boolean crypt) { // 保存设置
		boolean result = false;
		try {
			// Only non-empty values are encrypted, keyed by the MD5 of the setting name and
			// Base64-encoded; val.getBytes uses the platform default charset, which loadSetting's
			// new String must match.
			val = (crypt && !isEmpty(val))
					? Base64.encode(AES.encrypt(getMD5Bytes(key),
							val.getBytes())) : val;
			// Writes to global system settings, so any failure here, such as missing permission,
			// is caught and reported as false.
			Settings.System.putString(context.getContentResolver(), key, val);
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
			return result;
		}
		return result;
	}

	/**
	 * 获取设置, 是否加密
	 */
	public static String loadSetting(Context context, String key, boolean crypt) { // 读取设置
		String val = Settings.System.getString(context.getContentResolver(), key);
        // Without crypt the stored string, possibly null, is returned as is.
        if (!crypt) {
            return val;
        }

        byte[] rets = null;
		if (!TextUtils.isEmpty(val)) {
			try {
				// Reverses saveSetting: Base64-decode, then AES-decrypt with the MD5 of the key;
				// any failure or an empty value returns null.
				rets = AES.decrypt(getMD5Bytes(key), Base64.decode(val));
				return new String(rets);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	// 整数部分每三位加逗号分隔
	public static String splitNumber(String str) {
		if (isEmpty(str)) {
			return str;
		}

		// Only the parts before and after the first dot are used; anything after a second dot is
		// dropped.
		String[] info = str.split("\\.");
		String ex = "";
		int len = 0;
		if (info.length > 0) {
			len = info[0].length();
			// Walks the integer digits right to left, prepending each one; at i=3, 6 and so on ex
			// first passes through StringJoin.join with ",", e.g. "1234567" triggers that step
			// twice.
			for (int i = 0; i < len; i++) {
				if (i != 0 && i % 3 == 0) {
					//千位
					ex = StringJoin.join(",", ex);
				}
				ex = (info[0].charAt(len - 1 - i)) + ex;
			}
		}
		
		if (info.length > 1) {
			ex = StringConcat.concat(ex, ".").append(info[1]).toString();
		}
		return ex;
	}
	
	public static String filterChineseDot(String content) {
		if (isEmpty(content)) {
			return "";
		}
		// Maps full-width punctuation to ASCII; "\\\\" is a regex replacement that yields a single
		// backslash. Null or empty input returns an empty string.
		return content.replaceAll("【", "[")
				.replaceAll("】", "]")
				.replaceAll("（", "(")
				.replaceAll("）", ")")
				.replaceAll("！", "!")
				.replaceAll("、", ",")
				.replaceAll("，", ",")
				.replaceAll("。", ".")
				.replaceAll("；", ";")
				.replaceAll("＼", "\\\\")
				.replaceAll("／", "/")
				.replaceAll("：", ":");
	}

	public static void truncateTextViewByMaxLine(final TextView view, final int maxLine) {
		// The listener is never removed, so it runs on every layout pass; after truncation the
		// line count is at most maxLine and the branch stops firing.
		view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (view.getLineCount() > maxLine) {
					int endIndex = view.getLayout().getLineEnd(maxLine-1);
					// Drops three characters before the end of line maxLine-1 and appends "...".
					String instr = view.getText().subSequence(0, endIndex-3).toString() + "...";
					view.setText(instr);
				}
			}
		});
	}

	public static boolean isMobileNO(String mobiles) {
		Pattern p = Pattern
				.compile("^(1[0-9][0-9])\\d{8}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	public static Bitmap getBitmapFromView(View view) {
		// Drops any older cache first so the bitmap reflects the fresh measure and layout below.
		view.destroyDrawingCache();
		// Measures with no limits and lays the view out at its natural size before the drawing
		// cache is enabled and read.
		view.measure(View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
				.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.setDrawingCacheEnabled(true);
		return view.getDrawingCache(true);
	}

	public static Set<String> getQueryParameterNames(Uri uri) {
		String query = uri.getEncodedQuery();
		// No query gives an empty set; an empty query gives a set holding one empty name.
		if (query == null) {
			return Collections.emptySet();
		}
		Set<String> names = new LinkedHashSet<String>();
		int start = 0;
		do {
			// Each piece runs to the next '&'; its name ends at the first '=' inside that piece or
			// at the piece's end, e.g. "a=1&b&a=2" gives names a and b in first-seen order, with
			// the duplicate dropped by the set.
			int next = query.indexOf('&', start);
			int end = (next == - 1) ? query.length() : next;
			int separator = query.indexOf('=', start);
            if (separator > end || separator == -1) {
                separator = end;
            }
			String name = query.substring(start, separator);
			names.add(URLDecoder.decode(name));
			// Move start past the current parameter.
			start = end + 1;
		} while (start < query.length());
		return Collections.unmodifiableSet(names);
	}

	public static HashMap<String, String> parseParams(Uri uri) {
		if (uri == null) {
			return new HashMap<String, String>();
		}
		HashMap<String, String> parmas = new HashMap<String, String>();
		Set<String> paramNames = Tools.getQueryParameterNames(uri);
		for (String name : paramNames) {
			// For a repeated name Uri.getQueryParameter returns the first value, so later values
			// are lost.
			parmas.put(name, uri.getQueryParameter(name));
		}
		return parmas;
	}

    /**
     * Parses a year-month-day string to midnight in the device's default time zone; failure
     * returns -1.
     */
    public static long convertTimeMillis(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date dateD = null;
        try {
            dateD = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (dateD != null) ? dateD.getTime() : -1;
    }

    /**
     * Computes C(n, r); n < r returns 0. The larger of r and n-r is cancelled, e.g. r=2, n=5 swaps
     * to r=3, m=2, so 5*4 = 20 and 20 / 2! = 10.
     */
    public static long getCombination(int r, int n) {
        if (n < r) {
            return 0;
        }
        int i;
        int m = n - r;
        // r取较大者，m取较小者
        if (r <= m) {
            i = m;
            m = r;
            r = i;
        }
        // 分子
        long molecular = 1;
        int deno = n;
        while (deno > r) {
            molecular = molecular * deno;
            deno--;
        }
        return molecular / getFactorial(m);

    }

    /**
     * Returns 1 for 0 or any negative input.
     */
    public static long getFactorial(int num) {
        long molecular = 1;
        int sub = 1;
        while (sub <= num) {
            molecular = molecular * sub;
            sub++;
        }
        return molecular;
    }

    public static ArrayList<Integer> randomPick(ArrayList<Integer> array, int n) // n为随机取出的个数
    {
    	if (array == null) {
    		return new ArrayList<Integer>();
    	}
        // When n exceeds the size, the same list instance is returned, unshuffled and unsorted.
        if (n > array.size())
            return array;
        ArrayList<Integer> result = new ArrayList<Integer>();
        int len = array.size();
        Integer[] idx = new Integer[len];
        for (int i = 0; i < len; i++) {
            idx[i] = i;
        }
        Random random = new Random();
        // Fisher–Yates shuffle of the index array: each step swaps position i with a random
        // position from i to the end, so the first n indices are a uniform pick without repeats.
        for (int i = 0; i < len; i++) {
            int p = random.nextInt(len - i);
            int temp = idx[p + i];
            idx[p + i] = idx[i];
            idx[i] = temp;
        }
        for (int i = 0; i < n; i++) {
            result.add(array.get(idx[i]));
        }
        // The picks are sorted ascending, so only which values were chosen is random, not their
        // order.
        Collections.sort(result, new Comparator<Integer>() {
            @Override
            public int compare(Integer lhs, Integer rhs) {
                if (lhs < rhs)
                    return -1;
                else if (lhs.equals(rhs))
                    return 0;
                else
                    return 1;
            }
        });
        return result;
    }
}
