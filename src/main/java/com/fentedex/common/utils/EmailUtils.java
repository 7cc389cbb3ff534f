/*
 * Lists and maps the query parameters of a Uri, checks strings against the platform email pattern,
 * and turns a string into a lowercase hex digest. getQueryParameters builds on
 * getQueryParameterNames and then asks the Uri itself for each value.
 */
package com.fentedex.common.utils;

import android.net.Uri;
import android.util.Patterns;

import androidx.annotation.NonNull;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * 邮箱解析工具类
 *
 */

public final class EmailUtils {

  /**
   * 对字符串进行摘要
   *
   * @param src 原字符串
   * @return 对应的16进制字符
   */

  public static String hashString(String src) {
    String result;
    try {
      MessageDigest digest = MessageDigest.getInstance("");
      digest.reset();
      // getBytes() uses the platform default charset, so the same text can produce different
      // digests where that charset differs.
      digest.update(src.getBytes());
      byte[] a = digest.digest();
      StringBuilder sb = new StringBuilder();
      for (byte b : a) {
        // Masking with 0xFF keeps negative bytes positive: byte -1 becomes 255 and gives "ff"
        // rather than a sign-extended "ffffffff".
        String hex = Integer.toHexString(b & 0xFF);
        // A single hex digit is padded, so 0x0a gives "0a" rather than "a".
        while (hex.length() < 2) {
          hex = "0" + hex;
        }
        sb.append(hex);
      }
      result = sb.toString();
    } catch (Exception e) {
      // On any failure the input itself is returned, unhashed.
      result = src;
    }
    return result;
  }

  /**
   * 返回参数名的set
   */

  public static Set<String> getQueryParameterNames(Uri uri) {
    String query = uri.getEncodedQuery();
    if (query == null) {
      return Collections.emptySet();
    }

    // Keeps names in first-seen order and drops repeats.
    Set<String> names = new LinkedHashSet<String>();
    // Example "a=1&b&c=3": the first pass ends at the '&' at index 3 and its '=' at 1 gives "a".
    // The second pass spans 4 to 5; the next '=' at 7 lies beyond it, so the whole piece "b" is
    // the name. The third pass runs to the end of the string and gives "c".
    int start = 0;
    do {
      int next = query.indexOf('&', start);
      int end = (next == -1) ? query.length() : next;

      int separator = query.indexOf('=', start);
      // An '=' after this piece's end belongs to a later piece, so a piece without '=' is used
      // whole as the name.
      if (separator > end || separator == -1) {
        separator = end;
      }

      String name = query.substring(start, separator);
      try {
        // URLDecoder turns '+' into a space as well as decoding %XX escapes.
        names.add(URLDecoder.decode(name, "UTF-8"));
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }

      // Move start past the next '&'.
      start = end + 1;
    } while (start < query.length());

    return Collections.unmodifiableSet(names);
  }

  /**
   * 判断字符串是不是邮箱
   *
   * @param str 待判断字符串
   * @return 是否是邮箱
   */

  public static boolean isEmail(String str) {
    // matches() requires the whole string to fit the pattern, not just a part of it.
    return Patterns.EMAIL_ADDRESS.matcher(str).matches();
  }

  /**
   * 解析uri获取参数map
   */

  @NonNull
  public static Map<String, String> getQueryParameters(Uri uri) {
    if (uri == null){
      return Collections.emptyMap();
    }

    Set<String> params = getQueryParameterNames(uri);
    Map<String, String> map = new HashMap<String, String>();
    for (String param : params){
      // getQueryParameter returns the decoded first value when a name appears more than once.
      map.put(param, uri.getQueryParameter(param));
    }
    // The result is a mutable HashMap whose iteration order does not follow the query; a null uri
    // instead yields an immutable empty map.
    return map;
  }

  public static Map<String, String> getQueryParams(Uri uri) {
    return getQueryParameters(uri);
  }
}
