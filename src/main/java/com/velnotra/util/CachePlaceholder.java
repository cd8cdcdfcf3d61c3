/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.velnotra.util;

class CachePlaceholder
{

}
