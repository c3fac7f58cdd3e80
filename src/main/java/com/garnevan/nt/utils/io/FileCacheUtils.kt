/*
 * Measures and deletes cached files under a set of directories. computeCacheInfo walks each
 * directory recursively, sums the file sizes and records the regular files it finds.
 * clearCacheFiles deletes only the files recorded by the last computeCacheInfo call, so that call
 * must come first. Directories themselves are never deleted. The singleton is built once with a
 * directory list that defaults to three app folders plus the platform cache directories.
 */
package com.garnevan.nt.utils.io

import com.garnevan.nt.core.app.MyApplication
import java.io.File

class FileCacheUtils private constructor(private val cacheDirs: List<String>) {

    private var _cacheLength: Long = 0L
    private var _cacheFiles = mutableListOf<File>()

    val cacheLength: Long
        get() = _cacheLength

    val cacheFiles: List<File>
        get() = _cacheFiles

    /**
     * Based on the last computed total. The threshold is 1,048,576 bytes.
     */
    val isNeedClearCache: Boolean
        get() = _cacheLength > 1024 * 1024

    /**
     * A missing path gives (0, empty). For example, a folder holding a 300-byte file and a
     * subfolder with a 200-byte file gives (500, both files).
     */
    private fun getCacheFiles(cacheDir: String): Pair<Long, List<File>> {
        var length = 0L
        val files = mutableListOf<File>()
        File(cacheDir).also { f ->
            if (f.exists()) {
                if (f.isFile) {
                    files.add(f)
                    length += f.length()
                } else if (f.isDirectory) {
                    // listFiles may return null for an unreadable directory, in which case that
                    // directory is skipped.
                    f.listFiles()?.forEach {
                        val ret = getCacheFiles(it.absolutePath)
                        files.addAll(ret.second)
                        length += ret.first
                    }
                }
            }
        }
        return Pair(length, files)
    }

    @Synchronized
    fun computeCacheInfo(): Pair<Long, List<File>> {
        _cacheLength = 0L
        _cacheFiles.clear()
        cacheDirs.forEach {
            val ret = getCacheFiles(it)
            _cacheLength += ret.first
            _cacheFiles.addAll(ret.second)
        }
        // Returns the internal list itself, so a later compute or clear changes what the caller
        // holds.
        return Pair(_cacheLength, _cacheFiles)
    }

    @Synchronized
    fun clearCacheFiles() {
        _cacheFiles.forEach {
            try {
                it.delete()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        _cacheFiles.clear()
        _cacheLength = 0L
    }

    companion object {
        @Volatile
        private var instance: FileCacheUtils? = null

        val docCacheDirPath: String
            get() = MyApplication.instance.filesDir.absolutePath + "/cache/docs"

        val imageCacheDirPath: String
            get() = MyApplication.instance.filesDir.absolutePath + "/cache/imgs"

        val apkCacheDirPath: String
            get() = MyApplication.instance.filesDir.absolutePath + "/cache/apk"

        val cacheDirPaths: List<String>
            get() {
                val cacheDirs = mutableListOf<String>()
                // The external cache directory is added only when it exists. The contains check
                // keeps the internal cache dir from being listed twice.
                if (MyApplication.instance.externalCacheDir?.exists() == true)
                    cacheDirs.add(MyApplication.instance.externalCacheDir!!.absolutePath)
                if (!cacheDirs.contains(MyApplication.instance.cacheDir.absolutePath))
                    cacheDirs.add(MyApplication.instance.cacheDir.absolutePath)
                return cacheDirs
            }

        @JvmStatic
        fun getInstance(
            cacheDirs: List<String> = mutableListOf(
                imageCacheDirPath, docCacheDirPath, apkCacheDirPath, *cacheDirPaths.toTypedArray()
            )
        ): FileCacheUtils {
            // The check is repeated inside the lock so that only one instance is built. cacheDirs
            // takes effect only on the first call and is ignored afterwards.
            if (instance == null) {
                synchronized(FileCacheUtils::class.java) {
                    if (instance == null) instance = FileCacheUtils(cacheDirs)
                }
            }
            return instance!!
        }
    }
}
