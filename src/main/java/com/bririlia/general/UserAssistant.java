/*
 * Declares an empty public class with no fields or methods.
 */
package com.bririlia.general;

public class UserAssistant {
}
