// Stand-in for the image loader's scale types under their shortened name.
package com.b.a.b.a;

public enum d {
    IN_SAMPLE_POWER_OF_2
}
