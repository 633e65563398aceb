package ru.synetix.mobile.view.player
