/*
 * Value holder grouping a file name, URL, MD5 string and save File.
 */
package com.zy.gamlib.base.download

import java.io.File

data class DynamicFile(val fileName: String, val url: String, val md5: String, val savePath: File)
