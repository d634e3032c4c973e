/*
 * Stand-in for io.fabric.sdk.android.Kit (not served): the base type Fabric.Builder.kits takes.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
