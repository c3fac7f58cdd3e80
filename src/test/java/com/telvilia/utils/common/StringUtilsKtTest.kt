package com.telvilia.utils.common

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** isMobileNumber accepts 11-digit mainland mobile numbers only, in both of its call forms. */
class StringUtilsKtTest {
    @Test
    fun mobileNumbers() {
        assertTrue("13812345678".isMobileNumber())
        assertTrue(isMobileNumber("19912345678"))
        assertFalse("12812345678".isMobileNumber())
        assertFalse("1381234567".isMobileNumber())
        assertFalse("138123456789".isMobileNumber())
        assertFalse("1381234567a".isMobileNumber())
    }
}
