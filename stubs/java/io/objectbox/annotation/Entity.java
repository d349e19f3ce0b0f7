// Stand-in for ObjectBox's @Entity annotation (io.objectbox:objectbox-java): marks a class whose
// objects a Box keeps. Part of the ObjectBox stand-in, see BoxStore.
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Entity {
}
