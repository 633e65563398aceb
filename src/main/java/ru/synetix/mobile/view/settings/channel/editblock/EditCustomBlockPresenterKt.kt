package ru.synetix.mobile.view.settings.channel.editblock
