/*
 * Static helpers that send text or bytes through one shared codec. Null and empty input are
 * handled here, before the codec is called: null gives null, and empty gives an empty result.
 */
package com.amazonaws.util;

import codec.Base16LowerCodec;

public enum Base16Lower {
   ;

   public static final Base16LowerCodec codec = new Base16LowerCodec(false);

   public static byte[] decode(String base16) {
      if(base16 == null) {
         return null;
      } else if(base16.length() == 0) {
         return new byte[0];
      } else {
         // The buffer is sized to the string length. sanitize fills it and returns how many of its
         // bytes the codec should decode.
         byte[] data = new byte[base16.length()];
         int len = CodecUtils.sanitize(base16, data);
         return codec.decode(len, data);
      }
   }

   public static byte[] decode(byte[] base16Bytes) {
      // An empty array is returned as the same instance, while the String overload allocates a new
      // empty array.
      return base16Bytes != null && base16Bytes.length != 0?codec.decode(base16Bytes.length, base16Bytes):base16Bytes;
   }

   public static byte[] encode(byte[] byteArray) {
      return byteArray != null && byteArray.length != 0?codec.encode(byteArray):byteArray;
   }

   public static String encodeAsString(byte... byteArray) {
      return byteArray == null?null:(byteArray.length == 0?"":CodecUtils.toStringDirect(codec.encode(byteArray)));
   }
}
