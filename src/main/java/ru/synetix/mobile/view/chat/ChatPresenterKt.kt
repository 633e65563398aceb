package ru.synetix.mobile.view.chat
