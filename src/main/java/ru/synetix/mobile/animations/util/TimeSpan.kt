package ru.synetix.mobile.animations.util
