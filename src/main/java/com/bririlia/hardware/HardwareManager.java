/*
 * Empty class with no members, fields or behaviour yet.
 */
package com.bririlia.hardware;

public class HardwareManager
{
}
