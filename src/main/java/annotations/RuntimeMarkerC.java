/*
 * A documented marker annotation with no elements, kept in class files and readable at run time.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeMarkerC {

}
