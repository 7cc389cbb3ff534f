/*
 * An IOException subtype that only carries a message.
 */
package com.amazonaws.util;

import java.io.IOException;

public class FakeIOException extends IOException {
   public FakeIOException(String message) {
      super(message);
   }
}
