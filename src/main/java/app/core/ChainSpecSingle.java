/*
 * Exposes one shared ValueHandler instance. Loading the class passes BinderAnnotation.class and a
 * FieldTag(1) through two nested s2.l calls and one s2.o level of 2 into s2.x.
 */
package app.core;

import com.google.android.gms.internal.play_billing.s2;

import handling.HandlerContext;
import handling.ValueHandler;

public final class ChainSpecSingle implements ValueHandler {
   public static final ChainSpecSingle INSTANCE = new ChainSpecSingle();

   static {
      s2.x(s2.l(BinderAnnotation.class,
              s2.o(s2.l(BinderAnnotation.class,
                      new FieldTag(1)), 2)));
   }

   @Override
   public final void handle(Object value, Object context) {
      s2.v(value);
      // The cast throws ClassCastException for a non-HandlerContext context.
      HandlerContext handlerContext = (HandlerContext) context;
      throw null;
   }
}
