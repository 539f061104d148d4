/*
 * Logger adapter that maps the level with pk0.c and checks is1.c.isLoggable before passing the
 * message to is1.a with logger a. b() runs MessageFormat only after that check, so a disabled
 * level skips formatting.
 */
package com.belrorix.camerakit.internal;

import java.text.MessageFormat;
import java.util.logging.Level;

public final class c22 extends i10 {
  public hf3 a;

  @Override
  public final void a(cv level, String message) {
    hf3 logger = this.a;
    Level javaLevel = pk0.c(level);
    if (is1.c.isLoggable(javaLevel)) {
      is1.a(logger, javaLevel, message);
    }
  }

  @Override
  public final void b(cv level, String message, Object... args) {
    hf3 logger = this.a;
    Level javaLevel = pk0.c(level);
    if (is1.c.isLoggable(javaLevel)) {
      is1.a(logger, javaLevel, MessageFormat.format(message, args));
    }
  }
}
