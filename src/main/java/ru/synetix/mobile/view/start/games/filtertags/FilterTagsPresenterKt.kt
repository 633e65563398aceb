package ru.synetix.mobile.view.start.games.filtertags
