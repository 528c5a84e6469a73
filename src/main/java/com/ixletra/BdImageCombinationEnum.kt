/*
 * The image recognition service's scenes that ScanUtils.getType maps category labels to; each
 * scene is the entry's name in lower case.
 */
package com.ixletra

enum class BdImageCombinationEnum {
    INGREDIENT, PLANT, DISHS, CURRENCY, LANDMARK, ANIMAL;

    val scene: String = name.lowercase()
}
