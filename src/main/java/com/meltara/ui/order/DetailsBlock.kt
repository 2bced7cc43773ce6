/*
 * Enumerates the three details sections: customer, recipient and package.
 */
package com.meltara.ui.order

enum class DetailsBlock { Customer, Recipient, Package }
