/*
 * Empty marker interface that declares no methods.
 */
package com.bririlia.uabridge;

public interface IAndroidListener {
}
