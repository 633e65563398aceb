package ru.synetix.mobile.util

/**
 * Context for simplifying actions on objects or local variables
 */
interface InPlaceContext
