package org.jetbrains.completion.full.line.local.services.helpers
