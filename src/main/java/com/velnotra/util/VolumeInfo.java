/*
 * Holds one mount entry that StorageUtil parsed from vold.fstab.
 */
package com.velnotra.util;

class VolumeInfo
{
	public String label;
	public String mountPoint;
	public String fsType;
	public String[] devices;
}
