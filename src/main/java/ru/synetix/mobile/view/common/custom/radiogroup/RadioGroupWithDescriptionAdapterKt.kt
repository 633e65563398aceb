package ru.synetix.mobile.view.common.custom.radiogroup
