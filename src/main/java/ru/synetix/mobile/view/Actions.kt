package ru.synetix.mobile.view
