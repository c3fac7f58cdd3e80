/*
 * Converts a raw PCM file into a WAV file. It reads the whole PCM file into memory, puts a 44-byte
 * RIFF/WAVE header in front of it and writes the result to a second path. The header is built from
 * the sample rate, channel count and bit depth given to the constructor. The helper extensions
 * write every multi-byte field little-endian, which is the byte order RIFF expects.
 */
package com.garnevan.nt

import java.io.ByteArrayOutputStream
import java.io.File

class PcmToWavConverter(private val sampleRate: Int, private val channels: Int, private val bitsPerSample: Int) {

    fun convertPcmToWav(pcmFilePath: String, wavFilePath: String) {
        val pcmFile = File(pcmFilePath)
        val pcmData = pcmFile.readBytes()
        val wavData = addWavHeader(pcmData)
        val wavFile = File(wavFilePath)
        wavFile.writeBytes(wavData)
        println("PCM to WAV conversion completed successfully.")
    }

    private fun addWavHeader(pcmData: ByteArray): ByteArray {
        // The RIFF chunk size counts every byte after its own 8-byte prefix, which is 36 header
        // bytes plus the PCM data; for example, 32000 PCM bytes give 32036.
        val totalDataLen = pcmData.size + 36
        // Bytes of audio per second; for example, 16000 Hz with 1 channel at 16 bits gives 16000 *
        // 1 * 16 / 8 = 32000.
        val byteRate = sampleRate * channels * bitsPerSample / 8

        val header = ByteArrayOutputStream()

        // RIFF chunk descriptor
        header.writeString("RIFF")
        header.writeInt(totalDataLen)
        header.writeString("WAVE")

        // fmt sub-chunk
        header.writeString("fmt ")
        header.writeInt(16) // Subchunk1Size (16 for PCM)
        header.writeShort(1.toShort()) // AudioFormat (1 for PCM)
        header.writeShort(channels.toShort()) // NumChannels
        header.writeInt(sampleRate) // SampleRate
        header.writeInt(byteRate) // ByteRate
        header.writeShort((channels * bitsPerSample / 8).toShort()) // BlockAlign
        header.writeShort(bitsPerSample.toShort()) // BitsPerSample

        // data sub-chunk
        header.writeString("data")
        header.writeInt(pcmData.size) // Subchunk2Size

        header.close()

        return header.toByteArray() + pcmData
    }

    private fun ByteArrayOutputStream.writeString(value: String) {
        write(value.toByteArray(Charsets.UTF_8))
    }

    /**
     * Emits the low byte first, so the value 16 becomes the bytes 10 00 00 00.
     */
    private fun ByteArrayOutputStream.writeInt(value: Int) {
        write(value and 0xFF)
        write((value shr 8) and 0xFF)
        write((value shr 16) and 0xFF)
        write((value shr 24) and 0xFF)
    }

    private fun ByteArrayOutputStream.writeShort(value: Short) {
        write(value.toInt() and 0xFF)
        write((value.toInt() shr 8) and 0xFF)
    }
}
