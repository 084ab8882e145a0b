/*
 * Empty resource class for attributes that declares no fields.
 */
package com.aldenor.lockScreen;

public final class R$attr {
}
