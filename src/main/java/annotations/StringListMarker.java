/*
 * A documented run-time annotation that carries an array of strings in its single element.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface StringListMarker {

  String[] value();

}
