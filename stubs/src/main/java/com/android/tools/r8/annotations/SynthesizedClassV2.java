// Stand-in for R8's SynthesizedClassV2 annotation (R8 marks the classes it synthesizes with it; no
// registry here serves it as a library): kept in class files, read by no code.
package com.android.tools.r8.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface SynthesizedClassV2 {
    String versionHash();

    int apiLevel();

    int kind();
}
