package ru.synetix.mobile.view.channel.main
