package ru.synetix.mobile.view.deeplinkage
