/*
 * Holds a product's code, name, display price, nullable lifetime and benefits.
 */
package ru.synetix.mobile.domain.model.subscription

data class Product(
    val code: String,
    val name: String,
    val lifetime: Long?,
    val displayPrice: String,
    val benefits: List<Benefit>,
)
