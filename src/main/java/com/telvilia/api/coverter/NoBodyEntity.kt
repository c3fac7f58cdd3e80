/*
 * Empty class with no fields or members, so its instances carry no data.
 */
package com.telvilia.api.coverter

class NoBodyEntity {
}
