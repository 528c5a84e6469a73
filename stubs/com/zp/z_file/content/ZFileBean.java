/*
 * Stand-in for the file-manager library's file entry, which no registry here serves. FileSource
 * names it and uses none of its members.
 */
package com.zp.z_file.content;

public class ZFileBean {
}
